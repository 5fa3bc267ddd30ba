// Stand-in for the Material3 colour locals (LocalColorScheme, LocalTonalElevationEnabled) and
// contentColorFor.
package unnamed;

public final class ColorLocals {
    public static final CompositionKey COLOR_PALETTE = new CompositionKey(new ColorPalette(0xFFFEF7FFL << 32, 0xFF6750A4L << 32, 0xFF1D1B20L << 32, 0xFF49454FL << 32));
    public static final CompositionKey TONAL_ELEVATION_ENABLED = new CompositionKey(Boolean.TRUE);

    public static long contentColorFor(long color, ViewState composer) {
        // Ignores color; Material3 returns its matching on-colour instead.
        return ((ColorPalette)composer.consume(COLOR_PALETTE)).onSurface;
    }
}
