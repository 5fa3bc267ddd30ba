// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class DebugUtils {
    public static void check(String message) {
        throw new IllegalStateException(message);
    }
}
