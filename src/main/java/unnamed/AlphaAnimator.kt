/*
 * Implements a suspend lambda over a CoroutineScope whose body is chosen by the kind that the
 * constructor fixes. invoke casts its arguments, has create build a fresh copy bound to the given
 * completion, and starts that copy's invokeSuspend with Unit. create rebuilds the copy from the
 * same captured fields. The resumed flag records that the single suspension point was passed, so a
 * later call only rethrows a failure and runs the finishing step.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Two coroutine bodies chosen by kind. Kind 0 runs animateTo toward 1 when enabled or 0 when not, then
 * calls onFinished. Kind 1 ends a pending press and clears it.
 */
class AlphaAnimator : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * False until just before the one suspending call; when invokeSuspend runs again with it true,
     * that call is skipped and only the final step runs.
     */
    var resumed = false
    val kind: Byte
    /**
     * Kind 0 holds the animatable here from the start; kind 1 leaves it null and stores the press
     * state just before emit, which the resumed path reads back.
     */
    var sharedState: Any? = null
    val enabled: Boolean
    /**
     * Kind 0 keeps the AnimationSpec here and kind 1 the press ValueState; callback likewise holds
     * onFinished or the MutableInteractionSource.
     */
    val source: Any?
    val callback: Any?

    constructor(animatable: AnimatableValue, enabled: Boolean, spec: AnimationSpec, onFinished: Function0<*>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        sharedState = animatable
        this.enabled = enabled
        source = spec
        callback = onFinished
    }

    constructor(pressState: ValueState, enabled: Boolean, interactionSource: MutableInteractionSource?, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        source = pressState
        this.enabled = enabled
        callback = interactionSource
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            0 -> return (create(continuation, coroutineScope) as AlphaAnimator).invokeSuspend(Unit)
            else -> return (create(continuation, coroutineScope) as AlphaAnimator).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> {
                val animatable = sharedState as AnimatableValue
                val spec = source as AnimationSpec
                val onFinished = callback as Function0<*>
                return AlphaAnimator(animatable, enabled, spec, onFinished, completion)
            }
            else -> return AlphaAnimator(source as ValueState, enabled, callback as MutableInteractionSource?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = sharedState as AnimatableValue
                    // Example: enabled true gives target 1.0, so alpha is animated up to full;
                    // false animates it down to 0.
                    val target = if (enabled) 1.0f else 0.0f
                    resumed = true
                    // onFinished runs once AnimatableValue.animateTo returns, whether or not it suspended.
                    if (AnimatableValue.animateTo(animatable, target, source as AnimationSpec, this) === suspended) {
                        return suspended
                    }
                }
                (callback as Function0<*>).invoke()
                return Unit
            }
            else -> {
                var pressState = source as ValueState
                if (resumed) {
                    pressState = sharedState as ValueState
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // With no pending press there is nothing to end, so the body returns without
                    // emitting or clearing.
                    val press = pressState.value as PressInteraction.Press? ?: return Unit
                    val interactionSource = callback as MutableInteractionSource?
                    // Finish the press as released when enabled, otherwise as cancelled.
                    val interaction: Interaction = if (enabled) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                    // With no interaction source nothing is emitted, yet the pending press is
                    // still cleared below.
                    if (interactionSource != null) {
                        sharedState = pressState
                        resumed = true
                        if (interactionSource.emit(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Reached directly or after a resumed emit; in the resumed case pressState was
                // reloaded from sharedState.
                pressState.value = null
                return Unit
            }
        }
    }
}
