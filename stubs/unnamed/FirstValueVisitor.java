// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Keeps the nearest overlay whose pointer is inside, then stops. */
public final class FirstValueVisitor implements Function1 {
    public final FirstValue ref;

    public FirstValueVisitor(FirstValue ref) {
        this.ref = ref;
    }

    @Override
    public Object invoke(Object node) {
        if (node instanceof BaseOverlayScreen && ((BaseOverlayScreen) node).hasPendingExit) {
            this.ref.value = node;
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
