// Stand-in for the capture screen's icon button (IconButton + Icon(painterResource)).
package unnamed;

public final class CameraButton {
    /**
     * Ignores drawable and filled, and shows the description as the button's text rather than
     * drawing an icon.
     */
    public static void iconButton(int drawable, int description, AlignmentModifierSpec modifier, boolean enabled, boolean filled, Object onClick, ViewState composer, int changed, int defaults) {
        ViewState.Node node = composer.emitNode(ViewState.Node.BUTTON);
        node.modifier = modifier;
        node.enabled = enabled;
        node.onClick = onClick;
        node.text = StringResources.string(description, composer);
        composer.endNode();
    }
}
