// The capture result screen's row slots (Compose slot lambdas): kind 0 the staged image or result
// summary, kind 1 the action buttons (recognise, retry, retake, discard).
package unnamed;

import kotlin.jvm.functions.Function3;

public final class RowAction implements Function3<Object, Object, Object, Object> {
    public final CameraViewModel viewModel;
    public final ValueState state;
    public final byte kind;

    public RowAction(CameraViewModel viewModel, ValueState state, byte kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ViewState viewState = (ViewState)composer;
        CameraUiState uiState = (CameraUiState)this.state.getValue();
        CameraViewModel vm = this.viewModel;
        ViewState.Node row = viewState.emitNode(ViewState.Node.ROW);
        if (this.kind == 0) {
            String text;
            if (uiState.processing) {
                text = "Recognising…";
            } else if (uiState.result != null) {
                text = uiState.result.size() == 1 ? "1 line recognised" : uiState.result.size() + " lines recognised";
            } else if (uiState.source != null) {
                text = "Image ready: " + uiState.source.file.getName();
            } else {
                text = "No image";
            }
            viewState.leafNode(ViewState.Node.TEXT).text = text;
            if (uiState.processing) {
                viewState.leafNode(ViewState.Node.PROGRESS);
            }
        } else {
            boolean idle = !uiState.processing;
            if (uiState.source != null && uiState.result == null) {
                button(viewState, "Recognise", idle, new NoteActionHandler(0, vm, CameraViewModel.class, "recognize", "recognize()V", 0, uiState.strategy != null ? (byte)5 : (byte)3));
            }
            if (uiState.canRetry) {
                button(viewState, "Retry", idle, new NoteActionHandler(0, vm, CameraViewModel.class, "retry", "retry()V", 0, (byte)7));
            }
            button(viewState, "Retake", idle, new NoteActionHandler(0, vm, CameraViewModel.class, "retake", "retake()V", 0, (byte)8));
            button(viewState, "Discard", idle, new NoteActionHandler(0, vm, CameraViewModel.class, "discard", "discard()V", 0, (byte)4));
        }
        viewState.endNode();
        return kotlin.Unit.INSTANCE;
    }

    private static void button(ViewState viewState, String text, boolean enabled, Object onClick) {
        ViewState.Node node = viewState.leafNode(ViewState.Node.BUTTON);
        node.text = text;
        node.enabled = enabled;
        node.onClick = onClick;
    }
}
