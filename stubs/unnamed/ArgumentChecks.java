// Stand-in for compose-runtime's requirePrecondition failure: throws IllegalArgumentException with the message.
package unnamed;

public final class ArgumentChecks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
