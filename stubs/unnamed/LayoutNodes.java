// Stand-in for androidx.compose.ui.node.DelegatableNodeKt (requireLayoutNode) and
// LayoutNode.owner.
package unnamed;

public final class LayoutNodes {
    public static LayoutNode requireLayoutNode(CoroutineNode node) {
        return ResultFactory.requireLayoutNode(node);
    }

    public static Object owner(LayoutNode layoutNode) {
        return layoutNode.owner;
    }
}
