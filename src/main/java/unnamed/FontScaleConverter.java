/*
 * Converts font sizes between two parallel tables of sp and dp values by interpolation, in both
 * directions. Equality, hashing and the text form all depend on the contents of both arrays, not
 * on their identity.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements FontScaleFunction {
    public final float[] fromValues;
    public final float[] toValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Both tables must have the same nonzero length, because each index pairs a from value
        // with a to value.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            Errors.fail("Array lengths must match and be nonzero");
            throw null;
        }
        // The arrays are stored by reference, so if a caller changes them later the mapping
        // changes too.
        this.fromValues = fromSpValues;
        this.toValues = toDpValues;
    }

    @Override
    public final float convert(float input) {
        // Forward conversion passes the to table before the from table, and convertInverse passes
        // them in the reverse order.
        return Interpolation.interpolate(input, toValues, fromValues);
    }

    @Override
    public final float convertInverse(float input) {
        return Interpolation.interpolate(input, fromValues, toValues);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof FontScaleConverter)) return false;
        FontScaleConverter fontScaleConverter = (FontScaleConverter) other;
        return Arrays.equals(this.fromValues, fontScaleConverter.fromValues) && Arrays.equals(this.toValues, fontScaleConverter.toValues);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the hash of the from array plus the hash of the to array, which agrees
        // with equals on array contents.
        return Arrays.hashCode(this.toValues) + (Arrays.hashCode(this.fromValues) * 31);
    }

    @Override
    public final String toString() {
        String fromText = Arrays.toString(this.fromValues);
        fromText.getClass();
        String toText = Arrays.toString(this.toValues);
        toText.getClass();
        return "FontScaleConverter{fromSpValues=" + fromText + ", toDpValues=" + toText + '}';
    }
}
