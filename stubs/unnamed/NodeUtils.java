// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NodeUtils {
    /** traverseAncestors: visits the nodes above node until the visitor answers false. */
    public static void traverseUp(CoroutineNode node, Function1 visitor) {
        for (CoroutineNode n = node.parent; n != null; n = n.parent) {
            if (!((Boolean) visitor.invoke(n))) {
                return;
            }
        }
    }

    /** traverseDescendants: visits the nodes below node until the visitor answers false. */
    public static void traverseDown(CoroutineNode node, Function1 visitor) {
        // Follows one child link per step, while Compose's traverseDescendants walks every branch.
        for (CoroutineNode n = node.child; n != null; n = n.child) {
            if (!((Boolean) visitor.invoke(n))) {
                return;
            }
        }
    }
}
