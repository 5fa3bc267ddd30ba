// Stand-in for androidx.compose.material3.TextButton / Button: a button node whose content
// (usually a Text) gives its label. Default bit 0x4 means enabled.
package unnamed;

public class ButtonComposer {
    /**
     * shape, colors and elevation are ignored, unlike Material3 buttons, which draw with them.
     */
    public static void textButton(Object onClick, AlignmentModifierSpec modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, ViewState composer, int changed, int defaults) {
        ViewState.Node node = composer.emitNode(ViewState.Node.BUTTON);
        node.modifier = modifier;
        node.enabled = (defaults & 0x4) != 0 ? true : enabled;
        node.onClick = onClick;
        ContentLambda.run(content, ActionScope.INSTANCE, composer);
        composer.endNode();
    }
}
