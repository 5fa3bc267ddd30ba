package unnamed;

import kotlin.coroutines.Continuation;

/** A merged suspend lambda written in Java (create/invokeSuspend), see SuspendLambda. */
public abstract class SuspendingBlock extends SuspendLambda {
    public SuspendingBlock(int arity, Continuation completion) {
        super(arity, completion);
    }
}
