/*
 * A channel flow whose collection runs a CollectBlock for the stored source inside a new coroutine
 * scope. recreate rebuilds it with the same source and upstream but a new context, capacity and
 * overflow mode.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SourceFlow extends ChannelFlowBase {
    public final ContentBlock source;

    public SourceFlow(final ContentBlock source, final DataFlow upstream, final TaskContext coroutineContext, final int n, final OverflowMode overflow) {
        super(upstream, coroutineContext, n, overflow);
        this.source = source;
    }

    @Override
    public final ChannelFlowBase recreate(final TaskContext coroutineContext, final int n, final OverflowMode overflow) {
        return new SourceFlow(this.source, this.upstream, coroutineContext, n, overflow);
    }

    @Override
    public final Object collectTo(final DataCollector collector, final Continuation continuation) {
        final Object n = ScopeBuilders.withScope(new CollectBlock(this, collector, null), continuation);
        // A suspended scope is passed up as COROUTINE_SUSPENDED; otherwise the finished collection
        // reports Unit.
        if (n == SuspendMarker.COROUTINE_SUSPENDED) {
            return n;
        }
        return UnitValue.INSTANCE;
    }
}
