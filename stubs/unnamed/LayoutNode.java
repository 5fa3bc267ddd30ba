// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public class LayoutNode {
    public int focusCount;
    public boolean focusDirty;
    public boolean needsUpdate;
    public boolean measureInvalid;
    public boolean relayoutNeeded;
    public boolean focusable;
    public boolean detached;
    public final NodeCoordinator coordinator = new NodeCoordinator();
    public Density density = new Density(1f);
    public Owner owner;
    /** The first node of this layout node's modifier chain. */
    public CoroutineNode head;
    public final java.util.List<LayoutNode> children = new java.util.ArrayList<>();

    public void invalidateMeasure() {
        measureInvalid = true;
    }

    public void resetSubtreeFlags() {
        measureInvalid = true;
    }

    public void setNeedsRelayout(boolean forced) {
        relayoutNeeded = true;
    }

    public void setFocusCount(int count) {
        focusCount = count;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isDetached() {
        return detached;
    }
}
