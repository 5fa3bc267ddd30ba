// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public class Owner {
    public final FocusManagerImpl focusManager = new FocusManagerImpl();
    public final FocusOwnerImpl focusOwner = new FocusOwnerImpl();
    public Object focusedNode;

    public void setFocusedNode(Object node) {
        focusedNode = node;
    }

    public Object getFocusOwner() {
        return focusOwner;
    }
}
