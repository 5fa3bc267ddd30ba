// Stand-in for androidx.compose.ui.unit.fontscaling.FontScaleConverter (Compose UI is not served here).
package unnamed;

/**
 * Converts between font sizes in sp and dp, and back.
 */
public interface FontScaleFunction {
    float convert(float input);

    float convertInverse(float input);
}
