// Stand-ins for the outside code that SuspendTask's library bodies call: Compose text input
// (tag 0), anchored state animation (tag 1), scroll capture (tag 2), stateIn sharing (tag 4),
// lifecycle sync (tag 10), tap gestures (tag 11) and the recomposer runner (tag 12).
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope

/** Compose MutableState: the one state class. */
typealias MutableValueState = ValueState

/** The text-input session callback (SuspendTaskRunner opcode 0's arg4). */
typealias ActionState = SessionCallback

/** The text-input adapter holding the current request (SuspendTaskRunner opcode 0's arg3). */
class ActionHost {
    @JvmField
    var tag: Any? = null
}

/** Calls a merged suspend lambda the way compiled Kotlin does: with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
internal fun runSuspending(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

object ScopeSupport {
    /** coroutineScope(block). */
    @Suppress("UNCHECKED_CAST")
    fun runScoped(block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        runSuspending(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    /** The value as it is now, kept for later. */
    fun capture(value: Any?): Any? = value
}

/** An animation spec. */
class SelectionSpec

/** The snapshot read marker. */
object StateReads {
    @JvmStatic
    val version: Int = 0
}

/** An anchored state: the current value and an animated move to a target. */
class SelectionState(@JvmField val valueState: ValueState) {
    fun currentValue(): Any? = valueState.value

    companion object {
        /** Moves to the target at once; the stand-in has no frames to animate over. */
        @JvmStatic
        fun animateTo(state: SelectionState, target: Any?, spec: SelectionSpec, continuation: Continuation<*>): Any? {
            state.valueState.setValue(target)
            // Returning Unit instead of suspending lets the caller's state machine resume straight
            // on, whereas Compose's animateTo suspends until the animation ends.
            return Unit
        }
    }
}

/** IntRect. */
data class IntBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)

object Geometry {
    fun toAndroidRect(bounds: IntBounds): Rect = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}

/** The scroll-capture side of a scrollable: the area captured for a request. */
open class ScrollCaptureHandler {
    /** Captures the requested area as it is; the stand-in does not scroll. */
    open fun requestCapture(session: ScrollCaptureSession, bounds: IntBounds, continuation: Continuation<*>): Any? = bounds
}

object Sentinels {
    @JvmField
    val NO_VALUE: Any = Any()
}

/** PointerInputScope. */
class GestureInput

/** The onTap callback. */
interface GestureHandler

/** PressGestureScopeImpl. */
class PressScope(@JvmField val input: GestureInput)

/** The per-gesture body of detectTapAndPress. */
class GestureLoop(
    @JvmField val scope: CoroutineScope,
    @JvmField val press: PressScope,
    @JvmField val onPress: Function3<*, *, *, *>,
    @JvmField val onTap: GestureHandler,
    @JvmField val completion: Continuation<*>?
)

object Gestures {
    /** awaitEachGesture: no pointer events reach the stand-in, so it waits until cancelled. */
    fun forEachGesture(input: GestureInput, loop: GestureLoop, continuation: Continuation<*>): Any? =
        runSuspending(continuation) { awaitCancellation() }
}

/** The runner's configuration and the context its block runs in. */
open class SessionController(@JvmField val config: Any?, @JvmField val dispatcherContext: CoroutineContext)

/** The block run for a controller. */
class SessionBlock(@JvmField val controller: SessionController, @JvmField val completion: Continuation<*>?)

class SessionHandle {
    @JvmField
    var captured: Any? = null
}

class Listener

class ListenerOwner {
    private val listeners = ArrayList<Listener>()

    fun listeners(): MutableList<Listener> = listeners
}
