// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class FocusManagerImpl {
    public final FocusStateHolder state = new FocusStateHolder();
}
