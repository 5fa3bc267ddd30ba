// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** LocalPointerIconService: a composition local key with its current value. */
public final class NavigationKeys {
    public static final NavigationKeys TARGET = new NavigationKeys(new MutableNavigationTarget());
    public Object current;

    public NavigationKeys(Object current) {
        this.current = current;
    }
}
