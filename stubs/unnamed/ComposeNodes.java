// Stand-in for ComposeUiNode.Companion.getConstructor().
package unnamed;

public final class ComposeNodes {
    public static final NodeFactory layoutNodeFactory = NodeFactories.LAYOUT_NODE;
}
