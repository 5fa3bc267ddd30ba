// Stand-in for compose animation-core's SeekableTransitionState (SeekableTransition), its
// SeekingAnimationState (SeekAnimation), AnimationVector1D, the vectorized spec
// (VelocitySpec), Transition (AlignmentTransition) and the frame clock. Animations finish at once:
// awaiting a frame runs the callback with the current time, and animating to the end sets the
// fraction to 1.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class AnimationVector1D(@JvmField var value: Float) {
    /**
     * index is ignored, so any index writes value, where the library's AnimationVector1D writes
     * only for index 0.
     */
    fun set(value: Float, index: Int) {
        this.value = value
    }
}

interface VelocitySpec {
    fun velocityAt(playTimeNanos: Long, start: AnimationVector1D, end: AnimationVector1D, startVelocity: AnimationVector1D): AnimationVector1D
}

class SeekAnimation {
    @JvmField var spec: VelocitySpec? = null
    @JvmField val startVector = AnimationVector1D(0f)
    @JvmField var velocity: AnimationVector1D? = null
    @JvmField var elapsedNanos = 0L
    @JvmField var durationNanos = 0L
    @JvmField var remainingNanos = 0L
    @JvmField var isComplete = false
    @JvmField var startValue = 0f
}

class FloatCell(@JvmField var floatValue: Float)

class AlignmentTransition {
    @JvmField var target: Any? = null
    @JvmField var playTimeNanos = 0L
    @JvmField var finished = false

    fun updateTarget(target: Any) {
        this.target = target
        finished = false
    }

    fun setPlayTime(nanos: Long) {
        playTimeNanos = nanos
    }

    fun onFinished() {
        finished = true
    }
}

class FrameClock {
    suspend fun withFrame(callback: (Long) -> Unit) {
        callback(System.nanoTime())
    }
}

/**
 * context is ignored and a new clock is made on every call, so no MonotonicFrameClock need be in
 * the context, where the library throws when none is.
 */
fun frameClock(context: CoroutineContext): FrameClock = FrameClock()

class SeekableTransition(initial: Any) {
    @JvmField val currentState = MutableStateFlow<Any?>(initial)
    @JvmField val targetState = MutableStateFlow<Any?>(initial)
    @JvmField val fraction = FloatCell(0f)
    @JvmField var pendingTarget: Any? = initial
    @JvmField val mutex = Mutex()
    @JvmField var lastFrameNanos = Long.MIN_VALUE
    @JvmField var totalDurationNanos = 0L
    @JvmField var seekAnimation: SeekAnimation? = null
    @JvmField val frameCallback: (Long) -> Unit = { nanos -> lastFrameNanos = nanos }

    fun resetAnimation() {
        seekAnimation = null
    }

    fun updateFraction(value: Float) {
        fraction.floatValue = value
    }

    fun commitState(state: Any?) {
        targetState.value = state
    }

    suspend fun runPendingAnimation() {
        seekAnimation?.let { it.isComplete = true }
    }

    suspend fun awaitIdle() {}

    suspend fun animateToEnd() {
        fraction.floatValue = 1f
        seekAnimation?.let { it.isComplete = true; it.remainingNanos = 0L }
    }

    fun finishAnimation() {
        seekAnimation = null
        lastFrameNanos = Long.MIN_VALUE
    }

    companion object {
        @JvmField val defaultVelocity = AnimationVector1D(0f)
        @JvmField val targetVector = AnimationVector1D(1f)
    }
}
