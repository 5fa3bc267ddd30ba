// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

/** Modifier.Element: one element of a modifier chain. */
public interface ModifierElement extends AlignmentModifierSpec {
}
