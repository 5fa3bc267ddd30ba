/*
 * Dismiss action: invoke sets the BooleanState to false, then calls Dispatcher.applyChange with
 * the scope and onDismiss. Type 0 passes false as the final flag and every other type passes true.
 * It always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class ResetPopupAction implements Action {
    public final byte type;
    public final BooleanState state;
    public final PopupScope scope;
    public final Flags onDismiss;

    public ResetPopupAction(BooleanState state, PopupScope scope, Flags onDismiss, byte type) {
        this.type = type;
        this.state = state;
        this.scope = scope;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        byte t = this.type;
        Object unitInstance = Unit.INSTANCE;

        // Both branches update the state before applyChange, so the state already reads false when
        // the change is applied.
        if (t == 0) {
            state.setValue(Boolean.FALSE);
            Dispatcher.applyChange(scope, onDismiss, false);
        } else {
            state.setValue(Boolean.FALSE);
            Dispatcher.applyChange(scope, onDismiss, true);
        }

        return unitInstance;
    }
}
