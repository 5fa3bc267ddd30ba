/*
 * Constant holder for color roles and a 40f icon size, all set once in the static initializer.
 */
package unnamed;

public abstract class ThemeColors {
    public static final ColorRole PRIMARY;
    public static final ColorRole ON_SURFACE;
    public static final ColorRole ON_PRIMARY;
    public static final float ICON_SIZE;
    public static final ColorRole SURFACE_DEFAULT;

    public static final ColorRole ON_SURFACE_VARIANT;

    static {
        ColorSchemes colorScheme = ColorSchemes.INSTANCE;
        PRIMARY = ColorRole.Primary;
        ON_SURFACE = ColorRole.OnSurface;
        ON_PRIMARY = ColorRole.OnPrimary;
        ICON_SIZE = 40.0f;
        // SURFACE_DEFAULT reuses the OnSurface role instead of having a separate surface role.
        SURFACE_DEFAULT = ON_SURFACE;
        ON_SURFACE_VARIANT = ColorRole.OnSurfaceVariant;
    }
}
