package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch under its short name. */
public final class pj1 {
    private pj1() {
    }

    public static Job A(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return Launcher.launch(scope, context, block, mask);
    }
}
