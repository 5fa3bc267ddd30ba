package unnamed;

/**
 * The click handler of a settings row, picked by kind: 6 selects the row's recognition strategy
 * as the default.
 */
public final class SettingsItemAction implements Scope {
    public final SettingsViewModel viewModel;
    public final RecognitionStrategy item;
    public final byte kind;

    public SettingsItemAction(final SettingsViewModel viewModel, final RecognitionStrategy item, final byte kind) {
        this.viewModel = viewModel;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.viewModel.selectStrategy(this.item.id);
                return UnitResult.INSTANCE;
            }
        }
    }
}
