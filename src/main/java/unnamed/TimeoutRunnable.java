package unnamed;

import java.util.concurrent.TimeoutException;

/**
 * Fails the completer when the future is not done within the timeout.
 */
public final class TimeoutRunnable implements Runnable {
    public final on completer;
    public final lf1 future;
    public final long timeoutMillis;

    public TimeoutRunnable(final on completer, final lf1 future, final long timeoutMillis) {
        this.completer = completer;
        this.future = future;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        this.completer.setException(new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms."));
    }
}
