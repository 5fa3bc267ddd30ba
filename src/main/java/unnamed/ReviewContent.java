// The review screen's editor: one text field per recognised note.
package unnamed;

public final class ReviewContent {
    /**
     * The review editor: one text field per item showing its edited text; each change calls
     * onTextChanged(id, text), and the error message below them. The fields are disabled while the
     * notes are being saved.
     */
    public static void notesEditor(NotesScreenState state, SuspendFunction2 onTextChanged, ViewState composer, int changed) {
        composer.startRestartGroup(-1920473862);
        composer.emitNode(ViewState.Node.COLUMN);
        for (Object element : state.items) {
            final CorrectionItem item = (CorrectionItem)element;
            composer.startGroup(item.getId().hashCode());
            final CoroutineHolder onValueChange = text -> onTextChanged.invoke(item.getId(), text);
            TextComposer.field(item.editedText, onValueChange, FillModifiers.fillMaxWidth, !state.submitting, "Recognised text", composer);
            composer.endGroup(false);
        }
        if (state.errorMessage != null) {
            composer.leafNode(ViewState.Node.TEXT).text = state.errorMessage;
        }
        composer.endNode();
        composer.endRestartGroup();
    }
}
