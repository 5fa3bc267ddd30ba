// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture: holds the future it delegates to.
package unnamed;

import java.util.concurrent.Future;

public class FutureHolder {
    public final Future future;

    public FutureHolder(Future future) {
        this.future = future;
    }
}
