package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** withContext under its short name: runs block in the given context with the caller's continuation. */
public final class zb0 {
    private zb0() {
    }

    public static Object X(Object context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext((CoroutineContext) context, block, continuation);
    }
}
