// Stands in for kotlinx.coroutines' CancellableContinuationImpl under its short name: v = initCancellability, t = getResult.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class nt extends CancellableContinuationImpl<Unit> {
    public nt(int mode, Continuation delegate) {
        super(delegate, mode);
    }

    public void v() {
        initCancellability();
    }

    public Object t() {
        return getResult();
    }
}
