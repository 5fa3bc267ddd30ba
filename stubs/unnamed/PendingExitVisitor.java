// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

import kotlin.jvm.functions.Function1;

/** Clears the flag and stops at the first descendant overlay whose pointer is inside. */
public final class PendingExitVisitor implements Function1 {
    public final FlagHolder flag;

    public PendingExitVisitor(FlagHolder flag) {
        this.flag = flag;
    }

    @Override
    public Object invoke(Object node) {
        if (node instanceof BaseOverlayScreen && ((BaseOverlayScreen) node).hasPendingExit) {
            this.flag.value = false;
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
