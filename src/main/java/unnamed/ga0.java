/*
 * Offers one static entry point that ignores every argument and always throws
 * IllegalStateException, so a caller gets an exception and never a result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** The flow call that SuspendingCoroutine resumes. */
public final class ga0 {
    private ga0() {
    }

    /** No call of this function starts here, so there is no suspended call to resume. */
    public static Object l(Object flow, Object symbol, long timeout, Object target, Continuation continuation) {
        throw new IllegalStateException("No suspended call to resume.");
    }
}
