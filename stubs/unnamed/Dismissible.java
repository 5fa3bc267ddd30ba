// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** A node told when its pointer input is cancelled. */
public interface Dismissible {
    void onDismiss();
}
