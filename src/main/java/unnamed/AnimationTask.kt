package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The launch inside the animate*AsState loop (i8): animates to the value with the spec, then hands
 * the animated value to the finished listener, if one is set.
 */
class i8(
    private val value: Any?,
    private val animatable: sb,
    private val spec: yn1,
    private val listener: yn1,
    completion: Continuation<Any?>?,
    private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val outcome = sb.a(animatable, (value as Number).toFloat(), spec.value, completion as Continuation<*>?)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        @Suppress("UNCHECKED_CAST")
        (listener.value as ((Any?) -> Any?)?)?.invoke(animatable.value)
        return Unit
    }
}
