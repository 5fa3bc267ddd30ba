// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** PointerInputChange: one pointer of an event; type 3 and 4 are stylus and eraser. */
public class InputPointer {
    public int type;

    public InputPointer(int type) {
        this.type = type;
    }
}
