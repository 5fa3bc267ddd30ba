/*
 * Declares a coroutine job usable as a context element: start, cancel and join it, ask whether it
 * is active, attach child jobs, and register completion handlers as a Function1 or as a JobNode.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

public interface CoroutineJob extends kotlin.coroutines.CoroutineContext.Element {
    boolean isActive();

    void cancel(CancellationException cause);

    kotlinx.coroutines.ChildHandle attachChild(kotlinx.coroutines.ChildJob child);

    CancellationException getCancellationException();

    boolean start();

    kotlinx.coroutines.DisposableHandle invokeOnCompletion(Function1 handler);

    Object join(kotlin.coroutines.Continuation continuation);

    kotlinx.coroutines.DisposableHandle registerCompletionHandler(boolean onCancelling, boolean invokeImmediately, JobNode handler);
}
