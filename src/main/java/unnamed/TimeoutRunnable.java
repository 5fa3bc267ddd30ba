/*
 * A Runnable meant to run once a time limit has passed. When it runs, it completes the adapter's
 * future exceptionally with a TimeoutException.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.TimeoutException;

/**
 * Fails the completer when the future is not done within the timeout.
 */
public final class TimeoutRunnable implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture future;
    public final long timeoutMillis;

    public TimeoutRunnable(final CallbackToFutureAdapter.Completer completer, final ListenableFuture future, final long timeoutMillis) {
        this.completer = completer;
        this.future = future;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // The message names the future by its toString and gives the limit, so timeoutMillis 500
        // yields "... is not done within 500 ms.".
        this.completer.setException(new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms."));
    }
}
