// Stand-in for the capture screen's icon button (IconButton + Icon(painterResource)) and the
// settings screen's categories button label (ComposableSingletons).
package unnamed;

public final class CameraButton {
    public static final ContentLambda zettelkastenButtonLabel = ContentLambda.text(-1468531470, "Edit categories");

    public static void iconButton(int drawable, int description, AlignmentModifierSpec modifier, boolean enabled, boolean filled, Object onClick, ViewState composer, int changed, int defaults) {
        ViewState.Node node = composer.emitNode(ViewState.Node.BUTTON);
        node.modifier = modifier;
        node.enabled = enabled;
        node.onClick = onClick;
        node.text = StringResources.string(description, composer);
        composer.endNode();
    }
}
