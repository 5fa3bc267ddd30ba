// Stand-in for androidx.compose.foundation.layout.Arrangement.Vertical.
package unnamed;

public interface VerticalArrangement {
    void placeVertically(int totalSize, MeasureDensity density, int[] sizes, int[] outPositions);

    /** Space between children in dp; 0 for a plain arrangement. */
    default float spacing() {
        return 0.0f;
    }
}
