// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion, read before a layout node is emitted.
package unnamed;

public final class Diagnostics {
    public static final Diagnostics companion = new Diagnostics();
}
