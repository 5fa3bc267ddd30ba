package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/** asStateFlow and the unsupported-operation failure. */
public final class StateFlowKt {
    private StateFlowKt() {
    }

    public static StateFlowReader asStateFlow(StateFlow flow) {
        return new StateFlowReader(flow);
    }

    public static <T> T throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
