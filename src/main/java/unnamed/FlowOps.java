/*
 * Java entry points to kotlinx Flow.first: each returns the first element, or the first one the
 * predicate accepts, or the suspended marker; an empty flow or a flow with no match throws
 * NoSuchElementException.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** Flow's first and first { predicate }, called with the caller's continuation. */
public final class FlowOps {
    private FlowOps() {
    }

    public static Object first(Flow flow, Continuation continuation) {
        return FlowKt.first(flow, continuation);
    }

    public static Object firstMatching(Flow flow, Function2 predicate, Continuation continuation) {
        return FlowKt.first(flow, predicate, continuation);
    }
}
