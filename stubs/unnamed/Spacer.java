// Stand-in for androidx.compose.foundation.layout.Arrangement.SpacedAligned (Arrangement.spacedBy):
// children placed one after another with space dp between them.
package unnamed;

public class Spacer implements VerticalArrangement {
    public final float space;
    public final boolean rtlMirror;
    public final Object alignment;

    public Spacer(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }

    @Override
    public float spacing() {
        return this.space;
    }

    @Override
    public void placeVertically(int totalSize, MeasureDensity density, int[] sizes, int[] outPositions) {
        // Skips density and alignment; Compose rounds the dp with roundToPx and aligns the
        // children.
        int space = Math.round(this.space);
        int y = 0;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = y;
            y += sizes[i] + space;
        }
    }
}
