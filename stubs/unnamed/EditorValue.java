// Stand-in for androidx.compose.ui.text.input.TextFieldValue: text, selection (a packed TextRange) and composition.
package unnamed;

public final class EditorValue {
    public final AnnotatedText text;
    public final long selection;
    public final Object composition;

    public EditorValue(AnnotatedText text, long selection, Object composition) {
        this.text = text;
        // Kept as given; Compose's TextFieldValue clamps the selection to the text's length.
        this.selection = selection;
        this.composition = composition;
    }

    /**
     * A set mask bit keeps the field: 1 text, 2 selection, 4 composition (cleared otherwise).
     */
    public static EditorValue copy$default(EditorValue value, AnnotatedText text, long selection, int mask) {
        return new EditorValue((mask & 1) != 0 ? value.text : text, (mask & 2) != 0 ? value.selection : selection, (mask & 4) != 0 ? value.composition : null);
    }
}
