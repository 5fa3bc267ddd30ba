// The capture result screen's message slot (a Compose slot lambda): the error, also shown in the
// snackbar, or the hint to recognise the staged image.
package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Chooses one line of text from the camera state and writes it into the slot's text node, showing
 * a new error in the snackbar on the way.
 */
public final class TextAction implements Function3<Object, Object, Object, Object> {
    public final CameraViewModel viewModel;
    public final SnackbarState snackbar;
    public final ValueState state;
    public final byte kind;

    public TextAction(CameraViewModel viewModel, SnackbarState snackbar, ValueState state, byte kind) {
        this.viewModel = viewModel;
        this.snackbar = snackbar;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Only the second argument is used, as the ViewState to write into.
        ViewState viewState = (ViewState)composer;
        CameraUiState uiState = (CameraUiState)this.state.getValue();
        String text;
        if (uiState.error != null) {
            text = uiState.error;
            // The snackbar is shown only when it is not already showing this error, so recomposing
            // with an unchanged error does not show it again.
            if (!uiState.error.equals(this.snackbar.getMessage())) {
                this.snackbar.show(uiState.error);
            }
        } else if (uiState.result != null) {
            // The error is checked first, so an error hides a ready result.
            text = "The recognised lines are ready for review.";
        } else {
            text = "Recognise the image, retake it or discard it.";
        }
        viewState.leafNode(ViewState.Node.TEXT).text = text;
        return kotlin.Unit.INSTANCE;
    }
}
