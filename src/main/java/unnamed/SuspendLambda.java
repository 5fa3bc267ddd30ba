package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The base of the project's merged suspend lambdas: a continuation whose state machine is
 * invokeSuspend, taking the raw result (a value, or a kotlin.Result failure) as compiled Kotlin passes it.
 * create builds a fresh copy bound to a completion; resumeWith runs the next step and hands the outcome on.
 */
public abstract class SuspendLambda implements Continuation<Object> {
    public final int arity;
    public final Continuation completion;

    public SuspendLambda(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation, Any?) has not been overridden");
    }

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
