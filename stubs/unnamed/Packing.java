// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

public final class Packing {
    /** Packs start, top, end and bottom, 16 bits each, start in the high bits. */
    public static long packBounds(int start, int top, int end, int bottom) {
        return ((long) (start & 0xFFFF) << 48) | ((long) (top & 0xFFFF) << 32) | ((long) (end & 0xFFFF) << 16) | (long) (bottom & 0xFFFF);
    }
}
