package unnamed;

/**
 * The empty notes list's action, picked by kind: 1 closes the selection actions and the export
 * entry, then runs the screen's callback.
 */
public final class RefreshAction implements Scope {
    public final Flags flags;
    public final ValueState primaryState;
    public final ValueState secondaryState;
    public final byte kind;

    public RefreshAction(final Flags flags, final ValueState primaryState, final ValueState secondaryState, final byte kind) {
        this.flags = flags;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.FALSE);
                this.flags.invoke();
                return UnitResult.INSTANCE;
            }
        }
    }
}
