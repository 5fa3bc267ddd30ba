// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class FocusInvalidator {
    public final java.util.Set focusTargets = new java.util.LinkedHashSet();
    public final java.util.Set focusEvents = new java.util.LinkedHashSet();
    public boolean invalidated;

    public final void invalidate() {
        invalidated = true;
    }
}
