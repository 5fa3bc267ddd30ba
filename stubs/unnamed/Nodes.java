// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

public final class Nodes {
    /** currentValueOf(node, local): the local's current value. */
    public static Object findByKey(CoroutineNode node, NavigationKeys key) {
        // Ignores the node; Compose resolves the local from the node's place in the tree.
        return key.current;
    }
}
