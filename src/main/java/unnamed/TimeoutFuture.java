package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture implements pn {
    public final lf1 future;
    public final ScheduledExecutor scheduler;
    public final long timeout;

    public TimeoutFuture(lf1 listenableFuture, ScheduledExecutor scheduledExecutor, long timeoutMillis) {
        this.future = listenableFuture;
        this.scheduler = scheduledExecutor;
        this.timeout = timeoutMillis;
    }

    @Override
    public final Object c(on completer) {
        long timeoutMillis = this.timeout;
        lf1 listenableFuture = this.future;
        Scopes.linkCompleter(listenableFuture, completer);
        // A finished future needs no timer.
        if (!listenableFuture.isDone()) {
            TimeoutRunnable timeoutRunnable = new TimeoutRunnable(completer, listenableFuture, timeoutMillis);
            ScheduledFuture scheduledFuture = this.scheduler.schedule(timeoutRunnable, timeoutMillis, TimeUnit.MILLISECONDS);
            // Cancels the scheduled timeout once the future finishes.
            listenableFuture.a(new FutureCancelTask2(scheduledFuture, (byte) 0), wd0.a());
        }
        return "TimeoutFuture[" + listenableFuture + "]";
    }
}
