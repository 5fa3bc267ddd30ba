// Stand-in for Material3's ColorScheme.fromToken: the colour a colour scheme gives a role.
package unnamed;

public final class ColorLookup {
    private ColorLookup() {
    }

    public static long colorFor(ColorPalette palette, ColorRole role) {
        return palette.colorFor(role);
    }
}
