// Stand-in for androidx.compose.ui pointer hover-icon support (HoverIconModifierNode, PointerIconService, TouchBoundsExpansion) used by BaseOverlayScreen.
package unnamed;

/** The layout's density: dp to whole pixels. */
public class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }

    public int toPixels(float dp) {
        return Math.round(dp * this.density);
    }
}
