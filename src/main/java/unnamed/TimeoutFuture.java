/*
 * Resolver that links a ListenableFuture to a CallbackToFutureAdapter completer and schedules a
 * TimeoutRunnable on the given scheduler after the timeout, given in milliseconds. The timeout is
 * set up only while the source future is still pending.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture implements CallbackToFutureAdapter.Resolver {
    public final ListenableFuture future;
    public final ScheduledExecutor scheduler;
    public final long timeout;

    public TimeoutFuture(ListenableFuture listenableFuture, ScheduledExecutor scheduledExecutor, long timeoutMillis) {
        this.future = listenableFuture;
        this.scheduler = scheduledExecutor;
        this.timeout = timeoutMillis;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        long timeoutMillis = this.timeout;
        ListenableFuture listenableFuture = this.future;
        Scopes.linkCompleter(listenableFuture, completer);
        // A future that has already finished needs no timeout, so nothing is scheduled for it.
        if (!listenableFuture.isDone()) {
            TimeoutRunnable timeoutRunnable = new TimeoutRunnable(completer, listenableFuture, timeoutMillis);
            // For example, a timeout of 5000 runs TimeoutRunnable five seconds after attach unless
            // it has been cancelled first.
            ScheduledFuture scheduledFuture = this.scheduler.schedule(timeoutRunnable, timeoutMillis, TimeUnit.MILLISECONDS);
            // Cancels the scheduled timeout once the future finishes.
            listenableFuture.addListener(new ScheduledFutureCancelTask(scheduledFuture, (byte) 0), CameraXExecutors.directExecutor());
        }
        // The returned string serves only as a label in the adapter future's debug text.
        return "TimeoutFuture[" + listenableFuture + "]";
    }
}
