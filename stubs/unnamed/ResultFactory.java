// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

/** DelegatableNode helpers: the layout node, owner and children of a modifier node. */
public final class ResultFactory {
    public static LayoutNode requireLayoutNode(CoroutineNode node) {
        LayoutNode layoutNode = node.layoutNode;
        if (layoutNode == null) {
            throw new IllegalStateException("This node is not attached to a layout node");
        }
        return layoutNode;
    }

    public static Object requireOwner(CoroutineNode node) {
        Owner owner = requireLayoutNode(node).owner;
        if (owner == null) {
            throw new IllegalStateException("This node does not have an owner");
        }
        return owner;
    }

    /** The layout node whose coordinator draws the node for the given kind. */
    public static LayoutNode getLayoutNode(CoroutineNode node, int kind) {
        return requireLayoutNode(node);
    }

    /** Pushes the first node of each child layout node. */
    public static void addChildren(NodeVector stack, CoroutineNode node) {
        for (LayoutNode child : requireLayoutNode(node).children) {
            if (child.head != null) {
                stack.add(child.head);
            }
        }
    }

    /** Pops the last pushed node, or null when there is none. */
    public static CoroutineNode popFromStack(NodeVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (CoroutineNode) stack.removeAt(stack.size - 1);
    }

    public static int debug(String tag, String message) {
        return android.util.Log.d(tag, message);
    }
}
