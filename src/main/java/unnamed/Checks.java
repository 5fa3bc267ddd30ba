/*
 * Always throws, so code after a call to fail never runs.
 */
package unnamed;

/**
 * Kotlin's check(false) { message }: throws IllegalStateException.
 */
public final class Checks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
