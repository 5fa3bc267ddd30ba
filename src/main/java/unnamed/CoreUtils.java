/*
 * Thin static bridges to the Kotlin standard library and coroutines for Java callers.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** lazy of the standard library. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** Runs block in the given coroutine context and waits for its result. */
    public static Object callIn(Object context, Function2 block) {
        try {
            return BuildersKt.runBlocking((CoroutineContext) context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
