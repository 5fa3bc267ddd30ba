/*
 * Pairs a failure cause with a handled flag kept in a volatile int, 1 for handled and 0 otherwise;
 * the flag's offset is resolved once at class load so the flag can be read and written through
 * Unsafe.
 */
package unnamed;

public class FailureHolder {
    // Memory offset of the handled flag, used for atomic access.
    public static final long handledOffset;

    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            handledOffset = UnsafeAccess.UNSAFE.objectFieldOffset(FailureHolder.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable th) {
            // Any lookup failure is rethrown unchanged, without wrapping.
            throw sneakyThrow(th);
        }
    }

    public FailureHolder(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('[');
        sb.append(this.cause);
        sb.append(']');
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
