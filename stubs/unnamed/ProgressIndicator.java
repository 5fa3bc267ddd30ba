// Stand-in for androidx.compose.material3.LinearProgressIndicator / CircularProgressIndicator
// (indeterminate): a progress node.
package unnamed;

public class ProgressIndicator {
    /**
     * Both ignore colors, cap, gap and stroke width, while Material3 draws with them.
     */
    public static void linear(AlignmentModifierSpec modifier, long color, long trackColor, int strokeCap, float gap, ViewState composer, int changed) {
        ViewState.Node node = composer.emitNode(ViewState.Node.PROGRESS);
        node.modifier = modifier;
        node.label = "linear";
        composer.endNode();
    }

    public static void circular(AlignmentModifierSpec modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap, ViewState composer, int changed) {
        ViewState.Node node = composer.emitNode(ViewState.Node.PROGRESS);
        node.modifier = modifier;
        node.label = "circular";
        composer.endNode();
    }
}
