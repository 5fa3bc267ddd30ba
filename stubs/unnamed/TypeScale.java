// Stand-in for androidx.compose.material3.ColorScheme (the colours the screens read; Compose
// colour longs, ARGB in the high 32 bits).
package unnamed;

public final class TypeScale {
    public final long errorColor;

    public TypeScale(long errorColor) {
        this.errorColor = errorColor;
    }
}
