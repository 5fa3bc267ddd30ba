// Stand-in for Compose's precondition failures (requirePrecondition, throwIllegalArgumentException): throws
// IllegalArgumentException with the message.
package unnamed;

public final class ArgumentChecks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
