// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class FocusStateHolder {
    public final NodeVector queue = new NodeVector(new Object[16]);
}
