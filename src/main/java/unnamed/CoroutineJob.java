package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job contract. join takes the continuation to resume, and cancel takes the cause to report.
 */
public interface CoroutineJob extends b60 {
    boolean isActive();

    void cancel(CancellationException cause);

    zw attachChild(q61 child);

    CancellationException getCancellationException();

    boolean start();

    se0 invokeOnCompletion(st0 handler);

    Object join(e50 continuation);

    se0 registerCompletionHandler(boolean onCancelling, boolean invokeImmediately, i handler);
}
