// Stand-in for androidx.compose.material3.IconButton: a button node showing its icon content.
package unnamed;

public final class TopBarActions {
    public static void iconButton(Object icon, Object onClick, AlignmentModifierSpec modifier, boolean enabled, Object colors, Object interactionSource, ViewState composer, int changed, int defaults) {
        // colors and interactionSource are ignored, unlike Material3 IconButton.
        ViewState.Node node = composer.emitNode(ViewState.Node.BUTTON);
        node.modifier = modifier;
        node.enabled = enabled;
        node.onClick = onClick;
        ContentLambda.run(icon, null, composer);
        composer.endNode();
    }
}
