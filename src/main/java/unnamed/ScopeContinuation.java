/*
 * Resume step for a suspending call on a SettingsSource. invokeSuspend records the result, sets
 * the sign bit of stateLabel, and calls source again with itself as the continuation. A
 * COROUTINE_SUSPENDED marker is returned unchanged, and any other value is wrapped in a
 * BoxedResult.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ScopeContinuation extends ContinuationImpl {
    public final SettingsSource source;
    public Object lastResult;
    public int stateLabel;

    public ScopeContinuation(SettingsSource source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        int existingLabel = this.stateLabel;
        // ORing Integer.MIN_VALUE sets only the top bit and keeps the lower label bits intact.
        // Example: label 1 becomes 0x80000001.
        int mask = Integer.MIN_VALUE;
        this.stateLabel = existingLabel | mask;

        Object invoked = source.invoke(null, this);
        if (invoked == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invoked;
        }
        return new BoxedResult(invoked);
    }
}
