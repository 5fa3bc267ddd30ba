// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class DrawInvalidator {
    /** No drawing layer exists in the stand-in, so there is nothing to redraw. */
    public static void invalidate(DrawModifierNode node) {
    }
}
