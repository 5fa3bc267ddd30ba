// Stand-in for the Compose precondition helper (throwIllegalArgumentException).
package unnamed;

public final class b31 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
