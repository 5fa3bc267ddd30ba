/*
 * Continuation state for a suspended call to SettingsSource.load. On resume, it stores the result,
 * sets the top bit of label and calls load again with itself as the last argument.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public final SettingsSource owner;
    public Object result;
    public int label;

    public SuspendingCallContinuation(SettingsSource settingsSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = settingsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the top bit and keeps the lower bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object loaded = this.owner.load(null, null, null, null, this);
        // The suspended marker passes through unwrapped. Any other value is wrapped in BoxedResult.
        return loaded == CoroutineSingletons.COROUTINE_SUSPENDED ? loaded : new BoxedResult(loaded);
    }
}
