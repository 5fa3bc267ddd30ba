/*
 * Wraps one ListenableFuture for two roles. As an AsyncFunction, apply blocks on the wrapped
 * future and returns a follow-up future taken from its FutureResult: b() for type 1 and a() for
 * every other type. The input is only cast and is otherwise unused. As a CompleterResolver,
 * describe attaches a CompleterListener to the wrapped future and returns a descriptive label.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

public final class VoidFutureTransform implements CompleterResolver, AsyncFunction {
    public final byte taskType;
    public final ListenableFuture inputFuture;

    public VoidFutureTransform(ListenableFuture inputFuture, byte taskType) {
        this.taskType = taskType;
        this.inputFuture = inputFuture;
    }

    @Override
    public ListenableFuture apply(Object input) throws InterruptedException, ExecutionException {
        byte type = this.taskType;
        ListenableFuture sourceFuture = this.inputFuture;

        if (type == 1) {
            FutureResult outerResult = (FutureResult) input;
            // get() blocks until the wrapped future completes. A failure comes out as
            // ExecutionException and an interrupt as InterruptedException, both propagating
            // through the throws clause.
            FutureResult result = (FutureResult) sourceFuture.get();
            return result.b();
        } else {
            Void voidInput = (Void) input;
            FutureResult voidResult = (FutureResult) sourceFuture.get();
            return voidResult.a();
        }
    }

    @Override
    public Object describe(Completer completer) {
        CompleterListener listener = new CompleterListener(completer, (byte) 1);
        InlineExecutor directExecutor = InlineExecutor.instance();
        // The listener is registered with InlineExecutor.instance() as its executor. It is tagged
        // 1 and holds the completer, so completion of inputFuture is what reaches that completer.
        inputFuture.addListener(listener, directExecutor);
        // The label embeds the wrapped future's toString and is the value returned to the caller.
        String futureName = "transformVoidFuture [" + inputFuture + "]";
        return futureName;
    }
}
