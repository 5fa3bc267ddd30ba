package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * kotlinx.coroutines' withContext for a caller without suspend: runs block in the given context with
 * the caller's continuation.
 */
public final class Builders {
    private Builders() {
    }

    public static Object withContext(Object context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext((CoroutineContext) context, block, continuation);
    }
}
