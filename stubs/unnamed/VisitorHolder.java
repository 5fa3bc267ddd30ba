// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class VisitorHolder {
    public static Object found;
    public static Object visitor;
}
