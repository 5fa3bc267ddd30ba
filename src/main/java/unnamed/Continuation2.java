package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend function's call frame, see ContinuationImpl. */
public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation completion) {
        super(completion);
    }
}
