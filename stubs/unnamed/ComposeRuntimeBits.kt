// Stand-in for the Compose pieces SuspendTask2 stages 0, 4, 9 and 10 call: foundation's
// scrollable node and its nested-scroll dispatcher, Material3's SnackbarHost data and
// AccessibilityManager, a FlowCollector called with its continuation, and the WindowRecomposer's
// Recomposer with the view tag that holds it.
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** A scroll delta: x and y packed in one long, and whether the direction is reversed. */
class ScrollDelta(@JvmField val reverseDirection: Boolean, @JvmField val packedOffset: Long)

/** The scrollable node: its dispatcher takes the scroll. */
class ScrollNode(@JvmField val scrollDispatcher: Dispatcher) {
    /** Nested scroll dispatcher: keeps the sum of the offsets it was given (packed like the input). */
    class Dispatcher {
        @JvmField var consumedX: Float = 0f
        @JvmField var consumedY: Float = 0f

        fun dispatchScroll(packed: Long, fling: Boolean, completion: Continuation<*>?): Any? {
            consumedX += Float.fromBits((packed shr 32).toInt())
            consumedY += Float.fromBits((packed and 0xffffffffL).toInt())
            return Unit
        }
    }
}

/** The result of a snackbar. */
enum class DismissResult { Dismissed, ActionPerformed }

/** The state of a result not yet completed. */
object IncompleteState

/** A shown snackbar: its visuals and the pending result. */
class SnackbarEntry(@JvmField val visuals: Visuals, @JvmField val result: Pending) {
    enum class Duration { Short, Long, Indefinite }

    class Visuals(@JvmField val message: String, @JvmField val duration: Duration)

    /** The continuation waiting for the snackbar's result. */
    class Pending {
        @Volatile private var value: Any? = IncompleteState

        fun currentState(): Any? = value

        fun complete(result: Any?) {
            // Overwrites any earlier result; a Compose snackbar resumes its continuation only
            // while still active, so a later result is dropped.
            value = result
        }
    }
}

/** Compose's AccessibilityManager. */
interface AccessibilityHelper

/** AccessibilityManager backed by Android's. */
class AndroidAccessibilityHelper(@JvmField val manager: AccessibilityManager) : AccessibilityHelper

/** AccessibilityManager.getRecommendedTimeoutMillis (API 29). */
object AccessibilityCompat {
    @JvmStatic
    fun recommendedTimeoutMillis(manager: AccessibilityManager, originalTimeout: Int, flags: Int): Int =
        manager.getRecommendedTimeoutMillis(originalTimeout, flags)
}

/** kotlinx.coroutines delay, called with the caller's continuation. */
object Delays {
    @JvmStatic
    fun delay(millis: Long, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Unit = { kotlinx.coroutines.delay(millis) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** FlowCollector called with its continuation. */
fun interface ValueSink {
    fun emit(value: Any?, completion: Continuation<Any?>): Any?
}

/** The Recomposer: its state flow. */
class RecomposerHost {
    enum class State { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

    /**
     * Starts at Idle and stays there; Compose's Recomposer starts Inactive and moves through these
     * states as it runs and shuts down.
     */
    @JvmField
    val state: MutableStateFlow<State> = MutableStateFlow(State.Idle)

    val stateFlow: Flow<State> get() = state
}

/** The `it == ShutDown` predicate of the recomposer's join. */
class ShutdownPredicate(arity: Int, completion: Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, completion: Any?): Any? = value == RecomposerHost.State.ShutDown
}

/** The view tag holding a view's composition context. */
object ViewCompositionTags {
    @JvmStatic
    fun compositionContextOf(view: View): Any? = view.getTag(com.fpink.capture.R.id.androidx_compose_ui_view_composition_context)
}
