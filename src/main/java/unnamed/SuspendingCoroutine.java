/*
 * Continuation that keeps flow, symbol, owner and target across suspensions. On resume, it records
 * the result, sets the top bit of label and returns whatever ga0.l returns when passed itself.
 */
package unnamed;

public final class SuspendingCoroutine extends ContinuationImpl {
    public FlowSource flow;
    public FlowSymbol symbol;
    public Object result;
    public int label;
    public CoroutineHolder owner;
    public FlowTarget target;

    public SuspendingCoroutine(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ga0.l(null, null, 0L, null, this);
    }
}
