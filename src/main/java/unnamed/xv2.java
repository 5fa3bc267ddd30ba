package unnamed;

import kotlin.coroutines.Continuation;

/** A merged suspend lambda under short names: s = invokeSuspend, q = create. */
public abstract class xv2 extends SuspendLambda {
    public xv2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Object s(Object result);

    public Continuation<Object> q(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation, Any?) has not been overridden");
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return s(result);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return q(completion, value);
    }
}
