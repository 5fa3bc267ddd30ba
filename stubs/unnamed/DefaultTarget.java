// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** PointerIcon: the icon an overlay node shows. */
public class DefaultTarget implements NavigationDestination {
}
