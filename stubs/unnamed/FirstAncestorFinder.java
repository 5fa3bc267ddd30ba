// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Finds the first ancestor overlay whose pointer is inside; kind tells merged lambdas apart. */
public final class FirstAncestorFinder implements Function1 {
    public final FirstValue ref;
    public final byte kind;

    public FirstAncestorFinder(FirstValue ref, byte kind) {
        this.ref = ref;
        this.kind = kind;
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
