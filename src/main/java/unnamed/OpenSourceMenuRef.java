package unnamed;

/**
 * Reference to openSourceMenu. Both kinds behave the same way.
 */
public final class OpenSourceMenuRef extends MemberReference implements NoArgFunction
{
    public final byte kind;
    public final SourceImportViewModel viewModel;
    public final MutableStateHolder uiState;
    public final MutableStateHolder menuVisible;

    public OpenSourceMenuRef(final SourceImportViewModel viewModel, final MutableStateHolder uiState, final MutableStateHolder menuVisible, final byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.menuVisible = menuVisible;
        super(0, ScreenFunctions.class, "openSourceMenu", "NotesListScreen$openSourceMenu(Lcom/example/capture/ui/notes/SourceImportViewModel;Landroidx/compose/runtime/State;Landroidx/compose/runtime/MutableState;)V", 0);
    }

    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final UnitValue a = UnitValue.INSTANCE;
        final MutableStateHolder menuVisible = this.menuVisible;
        final StateHolder uiState = this.uiState;
        final SourceImportViewModel viewModel = this.viewModel;
        switch (kind) {
            default: {
                // While busy, nothing happens: sources are not reloaded and the menu stays hidden.
                // Otherwise sources load before the menu is made visible.
                if (!((SourceImportState)uiState.getValue()).busy) {
                    viewModel.loadSources();
                    menuVisible.setValue(true);
                }
                return a;
            }
            case 0: {
                if (!((SourceImportState)uiState.getValue()).busy) {
                    viewModel.loadSources();
                    menuVisible.setValue(true);
                }
                return a;
            }
        }
    }
}
