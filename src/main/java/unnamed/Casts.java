/*
 * Always throws ClassCastException with the value's text, which is "null" for null.
 */
package unnamed;

/**
 * Fails a cast that cannot succeed.
 */
public final class Casts {
    public static void fail(Object value) {
        throw new ClassCastException(String.valueOf(value));
    }
}
