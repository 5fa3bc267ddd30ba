// Stand-in for androidx.compose.ui.unit.Density: converts dp to whole pixels.
package unnamed;

public interface PixelDensity {
    int roundToPx(float dp);
}
