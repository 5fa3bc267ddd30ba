package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two coroutine bodies chosen by kind. Kind 0 runs sb.a toward 1 when enabled or 0 when not, then
 * calls onFinished. Kind 1 ends a pending press and clears it.
 */
class AlphaAnimator : xv2, gu0 {
    var resumed = false
    val kind: Byte
    var sharedState: Any? = null
    val enabled: Boolean
    val source: Any?
    val callback: Any?

    constructor(animatable: sb, enabled: Boolean, spec: tr2, onFinished: qt0, completion: d50?) : super(2, completion) {
        kind = 0
        sharedState = animatable
        this.enabled = enabled
        source = spec
        callback = onFinished
    }

    /**
     * sharedState is set only when an interaction is emitted, so pressState can be found after a
     * resumption.
     */
    constructor(pressState: yn1, enabled: Boolean, interactionSource: ym1?, completion: d50?) : super(2, completion) {
        kind = 1
        source = pressState
        this.enabled = enabled
        callback = interactionSource
    }

    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as l60
        val continuation = completion as d50
        when (kind.toInt()) {
            0 -> return (q(continuation, coroutineScope) as AlphaAnimator).s(Unit)
            else -> return (q(continuation, coroutineScope) as AlphaAnimator).s(Unit)
        }
    }

    override fun q(completion: d50?, value: Any?): d50 {
        when (kind.toInt()) {
            0 -> {
                val animatable = sharedState as sb
                val spec = source as tr2
                val onFinished = callback as qt0
                return AlphaAnimator(animatable, enabled, spec, onFinished, completion)
            }
            else -> return AlphaAnimator(source as yn1, enabled, callback as ym1?, completion)
        }
    }

    override fun s(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = sharedState as sb
                    val target = if (enabled) 1.0f else 0.0f
                    resumed = true
                    // onFinished runs once sb.a returns, whether or not it suspended.
                    if (sb.a(animatable, target, source as tr2, this) === suspended) {
                        return suspended
                    }
                }
                (callback as qt0).a()
                return Unit
            }
            else -> {
                var pressState = source as yn1
                if (resumed) {
                    pressState = sharedState as yn1
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // With no press in progress there is nothing to finish, and the state is left
                    // as it is.
                    val press = pressState.value as g72? ?: return Unit
                    val interactionSource = callback as ym1?
                    // Finish the press as released when enabled, otherwise as cancelled.
                    val interaction: c51 = if (enabled) h72(press) else f72(press)
                    // Without an interaction source, the press is cleared and nothing is emitted.
                    if (interactionSource != null) {
                        sharedState = pressState
                        resumed = true
                        if (interactionSource.a(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                }
                pressState.value = null
                return Unit
            }
        }
    }
}
