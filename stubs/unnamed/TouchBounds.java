// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** TouchBoundsExpansion: its companion marker and None. */
public final class TouchBounds {
    public static final int BASE = 0;
    public static final long NONE = 0L;
}
