/*
 * Runnable whose taskType picks one of three actions on a CancelableTask: 0 starts it, 1 stops it,
 * and any other value cancels it. Cancelling stops the task's timer if there is one. If nothing is
 * pending, it also marks the completer cancelled and cancels its held future with interruption.
 * The pending field is reset to null on every cancel run.
 */
package unnamed;

public final class FutureCancelTask implements Runnable {
    public final byte taskType;
    public final CancelableTask container;

    public FutureCancelTask(CancelableTask container, byte taskType) {
        this.taskType = taskType;
        this.container = container;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        CancelableTask container = this.container;

        if (type == 0) {
            container.start();
        } else if (type == 1) {
            container.stop();
        } else {
            CancelTimer timer = container.timer;
            if (timer != null) {
                timer.cancel();
            }
            // The completer is touched only when no pending work is recorded; otherwise only the
            // timer and pending are reset.
            if (container.pending == null) {
                Completer future = container.completer;
                future.cancelled = true;
                FutureHolder holder = future.future;
                if (holder != null) {
                    // cancel(true) may interrupt a running task. Callback, future and pendingValue
                    // are cleared only when cancel reports success, so a future that had already
                    // finished keeps its references.
                    boolean cancelled = holder.future.cancel(true);
                    if (cancelled) {
                        future.callback = null;
                        future.future = null;
                        future.pendingValue = null;
                    }
                }
            }
            container.pending = null;
        }
    }
}
