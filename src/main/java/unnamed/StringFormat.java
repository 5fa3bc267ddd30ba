/*
 * Static steps for the hashCode and toString of value classes.
 */
package unnamed;

/** The hash steps and toString pieces of data classes. */
public final class StringFormat {
    private StringFormat() {
    }

    public static int hashWithBoolean(int hash, int multiplier, boolean value) {
        // Adds before multiplying: hash 0, multiplier 31 and true give (0 + 1231) * 31 = 38161;
        // combine computes the same.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashWithString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /**
     * Returns the builder's entire text so far, not only the appended piece.
     */
    public static String appendValue(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
