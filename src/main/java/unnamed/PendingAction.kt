package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/** Runs the action waiting under an id (SuspendTask tags 7 and 8). */
class PendingActionRunner(@JvmField val action: Function1<String, Unit>) {
    companion object {
        @JvmStatic
        fun run(runner: PendingActionRunner, id: String, continuation: Continuation<*>): Any? {
            runner.action.invoke(id)
            return Unit
        }
    }
}

/** The pending action's state: whether one is armed, its value, and what it carries. */
class PendingActionState(
    @JvmField val armed: Boolean,
    @JvmField val pendingValue: String?,
    @JvmField val payload: Any?,
    @JvmField val running: Boolean
) {
    companion object {
        /** copy with defaults: a set mask bit i keeps field i. */
        @JvmStatic
        fun copyDefault(state: PendingActionState, armed: Boolean, pendingValue: String?, payload: Any?, running: Boolean, mask: Int): PendingActionState =
            PendingActionState(
                if (mask and 1 != 0) state.armed else armed,
                if (mask and 2 != 0) state.pendingValue else pendingValue,
                if (mask and 4 != 0) state.payload else payload,
                if (mask and 8 != 0) state.running else running
            )
    }
}

class PendingActionModel {
    @JvmField
    val state = MutableStateFlow<Any?>(PendingActionState(false, null, null, false))
}
