// Stand-in for androidx.compose.ui.node.ModifierNodeElement: a modifier element that creates and
// updates its Modifier.Node.
package unnamed;

public abstract class NodeElement implements AlignmentModifierSpec {
    public abstract CoroutineNode create();

    public abstract void update(CoroutineNode node);
}
