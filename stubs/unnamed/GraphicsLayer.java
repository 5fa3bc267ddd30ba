// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class GraphicsLayer {
    public boolean isInvalid;
}
