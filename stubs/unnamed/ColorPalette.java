// Stand-in for androidx.compose.material3.ColorScheme (surface colours; Compose colour longs).
package unnamed;

public final class ColorPalette {
    public final long surface;
    public final long surfaceTint;
    public final long onSurface;
    public final long messageColor;
    /** Colour sets built once from this scheme (checkbox and text field colours). */
    public CachedParams cachedParams;
    public TextTokens cachedFieldColors;

    public ColorPalette(long surface, long surfaceTint, long onSurface, long messageColor) {
        this.surface = surface;
        this.surfaceTint = surfaceTint;
        this.onSurface = onSurface;
        this.messageColor = messageColor;
    }

    /** The colour of a scheme role (ColorScheme.fromToken). */
    public long colorFor(ColorRole role) {
        // Roles without their own field share a colour here; Material3 reads each role from its
        // own scheme property.
        switch (role) {
            case Surface:
            case Background:
            case SurfaceContainerHighest:
                return this.surface;
            case Primary:
            case SurfaceTint:
                return this.surfaceTint;
            case Error:
                return 0xFFB3261EL << 32;
            case OnSurfaceVariant:
                return this.messageColor;
            case OnPrimary:
                return 0xFFFFFFFFL << 32;
            default:
                return this.onSurface;
        }
    }
}
