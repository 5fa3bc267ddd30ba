/*
 * A no-argument member reference registered as openSourceMenu on ScreenFunctions. When invoked, it
 * asks the import view model to load sources and shows the menu, unless the import state is busy.
 */
package unnamed;

public final class OpenSourceMenuRef extends MemberReference implements NoArgFunction
{
    /**
     * Both branches of invoke behave the same, so every kind value gives identical results.
     */
    public final byte kind;
    public final ImportViewModel viewModel;
    public final MutableStateHolder uiState;
    public final MutableStateHolder menuVisible;

    public OpenSourceMenuRef(final ImportViewModel viewModel, final MutableStateHolder uiState, final MutableStateHolder menuVisible, final byte kind) {
        super(0, ScreenFunctions.class, "openSourceMenu", "NotesListScreen$openSourceMenu(Lcom/example/capture/ui/notes/SourceImportViewModel;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;)V", 0);
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.menuVisible = menuVisible;
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final kotlin.Unit a = UnitValue.INSTANCE;
        final MutableStateHolder menuVisible = this.menuVisible;
        final MutableStateHolder uiState = this.uiState;
        final ImportViewModel viewModel = this.viewModel;
        switch (kind) {
            default: {
                // While busy, nothing happens, so repeated calls during an import neither reload
                // sources nor set the menu visible again.
                if (!((ImportUiState)uiState.getValue()).busy) {
                    viewModel.loadSources();
                    menuVisible.setValue(true);
                }
                return a;
            }
            case 0: {
                if (!((ImportUiState)uiState.getValue()).busy) {
                    viewModel.loadSources();
                    menuVisible.setValue(true);
                }
                return a;
            }
        }
    }
}
