// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class KindDefaults {
    public static final ClassKindCache DEFAULT_CACHE = new ClassKindCache();
}
