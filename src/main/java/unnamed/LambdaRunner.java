// The capture result screen's snackbar host content (SnackbarHost): the current message and its
// dismiss button.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class LambdaRunner implements Function3<Object, Object, Object, Object> {
    public final SnackbarState snackbar;
    public final ValueState state;
    public final byte kind;

    public LambdaRunner(SnackbarState snackbar, ValueState state, byte kind) {
        this.snackbar = snackbar;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ViewState viewState = (ViewState)composer;
        final SnackbarState snackbar = this.snackbar;
        // Read on each invocation; a null message draws nothing, so the host stays empty whenever
        // getMessage returns null.
        String message = snackbar.getMessage();
        if (message != null) {
            // Opened and closed only inside this branch, so the message text and the Dismiss
            // button always sit in one row.
            ViewState.Node row = viewState.emitNode(ViewState.Node.ROW);
            viewState.leafNode(ViewState.Node.TEXT).text = message;
            ViewState.Node dismiss = viewState.leafNode(ViewState.Node.BUTTON);
            dismiss.text = "Dismiss";
            // Captures the local snackbar, so the click calls dismiss on the instance read when
            // this ran.
            dismiss.onClick = (Scope)() -> {
                snackbar.dismiss();
                return kotlin.Unit.INSTANCE;
            };
            viewState.endNode();
        }
        return kotlin.Unit.INSTANCE;
    }
}
