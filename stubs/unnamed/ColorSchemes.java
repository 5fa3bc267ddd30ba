// Stand-in for a Material3 token object singleton (e.g. ShapeTokens), read by ThemeColors.
package unnamed;

public final class ColorSchemes {
    public static final ColorSchemes INSTANCE = new ColorSchemes();
}
