// Stand-in for androidx.compose.ui.node.ComposeUiNode.Constructor: makes a plain layout node.
package unnamed;

public interface NodeFactory {
    ViewState.Node create();
}
