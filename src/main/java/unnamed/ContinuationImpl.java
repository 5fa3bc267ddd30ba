package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The call frame of a suspend function: keeps the completion and, when resumed, re-enters the
 * function through invokeSuspend and hands a finished outcome to the completion.
 */
public abstract class ContinuationImpl implements Continuation<Object> {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
        }
        completion.resumeWith(outcome);
    }
}
