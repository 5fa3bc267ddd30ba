/*
 * Resumes owner.b: invokeSuspend stores the value in result, ORs a flag bit into label and calls b
 * with null and itself.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final p7 owner;

    public ResumeContinuation(p7 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        Object outcome = owner.b(null, this);
        // Reference comparison with the COROUTINE_SUSPENDED marker detects that b suspended again.
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        // COROUTINE_SUSPENDED passes through as is. Any other outcome is wrapped in BoxedResult.
        return new BoxedResult(outcome);
    }
}
