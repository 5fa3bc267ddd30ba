package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function's call frame under short names: s = invokeSuspend. */
public abstract class e50 extends ContinuationImpl {
    public e50(Continuation completion) {
        super(completion);
    }

    public abstract Object s(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return s(result);
    }
}
