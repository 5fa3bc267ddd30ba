package unnamed;

/** Throws the standard failures of checkNotNull/requireNotNull and check. */
public final class el0 {
    private el0() {
    }

    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void m(String message) {
        throw new IllegalStateException(message);
    }
}
