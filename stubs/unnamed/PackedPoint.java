// Stand-in for androidx.compose.ui.geometry.Offset: x and y as float bits packed in one long.
package unnamed;

public final class PackedPoint {
    public final long packed;

    public PackedPoint(long packed) {
        this.packed = packed;
    }
}
