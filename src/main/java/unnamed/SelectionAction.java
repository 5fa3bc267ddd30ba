package unnamed;

/**
 * The notes list's select action in the top bar, picked by kind: 1 shows the selection actions
 * (delete, move, export of the selected notes; the screen shows them while actionsShown holds
 * true) or hides them when shown, and closes the export entry.
 */
public final class SelectionAction implements Scope {
    public final ValueState actionsShown;
    public final SearchViewModel viewModel;
    public final Callbacks callbacks;
    public final String text;
    public final ValueState exportAsked;
    public final byte kind;

    public SelectionAction(final ValueState actionsShown, final SearchViewModel viewModel, final Callbacks callbacks, final String text, final ValueState exportAsked, final byte kind) {
        this.actionsShown = actionsShown;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.text = text;
        this.exportAsked = exportAsked;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final boolean show = !Boolean.TRUE.equals(this.actionsShown.getValue());
                this.exportAsked.setValue(Boolean.FALSE);
                this.actionsShown.setValue(show);
                return UnitResult.INSTANCE;
            }
        }
    }
}
