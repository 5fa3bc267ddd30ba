// Stand-in for androidx.compose.ui.Modifier.Node: a node of a layout node's modifier chain.
package unnamed;

public class CoroutineNode {
    public int kindSet;
    public int aggregateChildKindSet;
    public CoroutineNode child;
    public CoroutineNode parent;
    public boolean isAttached;
    public LayoutNode layoutNode;

    public CoroutineNode() {
    }

    /** Called when the node joins a layout node's chain. */
    public void onAttach() {
    }

    /** Called when the node leaves the chain. */
    public void onDetach() {
    }

    public boolean isAttachedToOwner() {
        return this.isAttached && this.layoutNode != null;
    }
}
