// Stand-in for androidx.compose.material3.Text (and BasicTextField for text fields): emits a
// text node.
package unnamed;

public class TextComposer {
    public static void text(String text, AlignmentModifierSpec modifier, long color, long fontSize, long letterSpacing, ClickSpec textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, ViewState composer, int changed, int changed1, int defaults) {
        // fontSize, textAlign, maxLines, overflow and the other layout arguments are dropped here,
        // whereas Material3 Text applies them.
        ViewState.Node node = composer.emitNode(ViewState.Node.TEXT);
        node.modifier = modifier;
        node.text = text;
        node.color = color;
        node.style = style;
        composer.endNode();
    }

    /** A text field: onValueChange (Function1) gets the new text. */
    public static void field(String value, Object onValueChange, AlignmentModifierSpec modifier, boolean enabled, String label, ViewState composer) {
        ViewState.Node node = composer.emitNode(ViewState.Node.FIELD);
        node.modifier = modifier;
        node.text = value;
        node.onValueChange = onValueChange;
        node.enabled = enabled;
        node.label = label;
        composer.endNode();
    }
}
