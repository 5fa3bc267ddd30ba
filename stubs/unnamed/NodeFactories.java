// Stand-in for ComposeUiNode.Constructor / LayoutNode.Constructor.
package unnamed;

public final class NodeFactories {
    public static final NodeFactory LAYOUT_NODE = () -> new ViewState.Node(ViewState.Node.BOX);
    public static final NodeFactory CONSTRUCTOR = LAYOUT_NODE;
}
