// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** PointerIconService whose current icon can be set. */
public class MutableNavigationTarget implements NavigationTarget {
    public NavigationDestination destination;
}
