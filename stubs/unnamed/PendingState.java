// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** DpTouchBoundsExpansion: present when the node widens its touch bounds. */
public class PendingState {
}
