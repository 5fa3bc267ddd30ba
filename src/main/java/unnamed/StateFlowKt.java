/*
 * Static Java helpers: asStateFlow wraps a StateFlow in a new StateFlowReader on every call, and
 * throwUnsupported never returns normally.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** asStateFlow and the unsupported-operation failure. */
public final class StateFlowKt {
    private StateFlowKt() {
    }

    public static StateFlowReader asStateFlow(StateFlow flow) {
        return new StateFlowReader(flow);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /** Marks a layout node's layer as needing a redraw; the stand-in renderer redraws every frame. */
    public static void invalidateLayer(Object node) {
    }
}
