// Stand-in for androidx.compose.material3.RadioButton. Default bit 0x8 means enabled.
package unnamed;

public final class SelectionWorker {
    public static void radioOption(boolean selected, Object onClick, AlignmentModifierSpec modifier, boolean enabled, Object colors, ViewState composer, int changed, int defaults) {
        // colors and changed are ignored; the library's RadioButton draws with colors.
        ViewState.Node node = composer.emitNode(ViewState.Node.RADIO);
        node.modifier = modifier;
        node.checked = selected;
        node.enabled = (defaults & 0x8) != 0 ? true : enabled;
        node.onClick = onClick;
        composer.endNode();
    }
}
