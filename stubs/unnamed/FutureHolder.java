// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture: holds the future it delegates to.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class FutureHolder {
    public final Future future;

    public FutureHolder() {
        this(new CompletableFuture());
    }

    public FutureHolder(Future future) {
        this.future = future;
    }

    /** Completes the future with value; false when it was already done. */
    public boolean set(Object value) {
        return this.future instanceof CompletableFuture && ((CompletableFuture) this.future).complete(value);
    }
}
