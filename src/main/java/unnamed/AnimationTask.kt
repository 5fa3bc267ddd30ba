/*
 * Runs one step of an animate*AsState loop. It calls animateTo on the shared AnimatableValue with
 * the target and the current spec. Once that call returns without suspending, it passes the
 * animated value to the optional finished listener.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The launch inside the animate*AsState loop: animates to the value with the spec, then hands
 * the animated value to the finished listener, if one is set.
 */
class AnimationTask(
    private val value: Any?,
    private val animatable: AnimatableValue,
    private val spec: ValueState,
    private val listener: ValueState,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The target must be a Number and is converted to a float. The spec is read from its state
        // at the moment the step starts.
        val outcome = AnimatableValue.animateTo(animatable, (value as Number).toFloat(), spec.value, completion as Continuation<*>?)
        // Passes the marker up, so the caller sees that the animation is still running.
        if (outcome === COROUTINE_SUSPENDED) return outcome
        @Suppress("UNCHECKED_CAST")
        (listener.value as ((Any?) -> Any?)?)?.invoke(animatable.value)
        return Unit
    }
}
