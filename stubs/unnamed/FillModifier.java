// Stand-in for androidx.compose.foundation.layout.FillElement (fillMaxWidth/Height/Size).
package unnamed;

/**
 * Equality here is identity, unlike Compose's FillElement, which compares fields.
 */
public final class FillModifier implements AlignmentModifierSpec {
    public final boolean width;
    public final boolean height;
    public final float fraction;

    public FillModifier(boolean width, boolean height, float fraction) {
        this.width = width;
        this.height = height;
        this.fraction = fraction;
    }
}
