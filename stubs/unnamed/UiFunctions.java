// Stand-in for Material3 Button, Modifier.shadow and Color compositing (compositeOver).
package unnamed;

public final class UiFunctions extends ButtonComposer {
    public static void button(Object onClick, AlignmentModifierSpec modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, ViewState composer, int changed, int defaults) {
        textButton(onClick, modifier, enabled, shape, colors, elevation, content, composer, changed, defaults);
    }

    /** Modifier.shadow: the stand-in views draw no shadow. */
    public static AlignmentModifierSpec shadow(AlignmentModifierSpec modifier, float a, float b, float c, float elevation, Object shape, int defaults) {
        return modifier;
    }

    /** top composited over bottom (Compose colour longs, sRGB ARGB in the high 32 bits). */
    public static long blend(long top, long bottom) {
        // Both colours are read as 8-bit sRGB channels and the result is rounded back to 8 bits,
        // whereas Compose's compositeOver first converts the background into the foreground's
        // colour space and keeps float channels.
        int t = (int)(top >>> 32);
        int b = (int)(bottom >>> 32);
        float ta = ((t >>> 24) & 0xFF) / 255.0f;
        float ba = ((b >>> 24) & 0xFF) / 255.0f;
        float a = ta + ba * (1.0f - ta);
        if (a == 0.0f) {
            return 0L;
        }
        int r = Math.round(((((t >> 16) & 0xFF) * ta) + (((b >> 16) & 0xFF) * ba * (1.0f - ta))) / a);
        int g = Math.round(((((t >> 8) & 0xFF) * ta) + (((b >> 8) & 0xFF) * ba * (1.0f - ta))) / a);
        int bl = Math.round((((t & 0xFF) * ta) + ((b & 0xFF) * ba * (1.0f - ta))) / a);
        long argb = ((long)Math.round(a * 255.0f) << 24) | ((long)r << 16) | ((long)g << 8) | bl;
        return argb << 32;
    }
}
