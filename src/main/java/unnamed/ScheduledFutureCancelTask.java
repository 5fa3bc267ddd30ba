package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Cancels a scheduled task (kind 0: the timeout timer once the future is done).
 */
public final class ScheduledFutureCancelTask implements Runnable {
    public final byte kind;
    public final ScheduledFuture scheduledFuture;

    public ScheduledFutureCancelTask(final ScheduledFuture scheduledFuture, final byte kind) {
        this.kind = kind;
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void run() {
        this.scheduledFuture.cancel(true);
    }
}
