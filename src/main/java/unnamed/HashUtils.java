/*
 * Each step adds a value's hash, with null counting as 0, and then multiplies: hash 0, value hash
 * 5 and multiplier 31 give 155.
 */
package unnamed;

/** The hash steps of data classes. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
