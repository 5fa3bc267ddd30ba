// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public abstract class FocusTargetNode extends CoroutineNode {
}
