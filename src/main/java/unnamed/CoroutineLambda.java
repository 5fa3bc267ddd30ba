package unnamed;

import kotlin.coroutines.Continuation;

/** A merged suspend lambda (create/invokeSuspend), see SuspendLambda. */
public abstract class CoroutineLambda extends SuspendLambda {
    public CoroutineLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
