// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class NodeCoordinator {
    public final Pass mainPass = new Pass();
    public GraphicsLayer layer;

    public static final class Pass {
        public boolean needsDraw;
    }
}
