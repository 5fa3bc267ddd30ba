package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * All three kinds run the same body. Each wraps flow with the scope's context in x82, runs
 * delegate with it, and finishes when delegate does.
 */
class FlowForwarder(
    val delegate: gu0,
    val flow: yn1,
    completion: d50?,
    val kind: Byte
) : xv2(2, completion), gu0 {
    var resumed = false
    var scope: Any? = null

    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as l60
        val continuation = completion as d50
        when (kind.toInt()) {
            0 -> return (q(continuation, coroutineScope) as FlowForwarder).s(Unit)
            1 -> return (q(continuation, coroutineScope) as FlowForwarder).s(Unit)
            else -> return (q(continuation, coroutineScope) as FlowForwarder).s(Unit)
        }
    }

    override fun q(completion: d50?, value: Any?): d50 {
        when (kind.toInt()) {
            0 -> {
                val task = FlowForwarder(delegate, flow, completion, 0)
                // value is the scope this copy starts in, and s takes its context from it.
                task.scope = value
                return task
            }
            1 -> {
                val task = FlowForwarder(delegate, flow, completion, 1)
                task.scope = value
                return task
            }
            else -> {
                val task = FlowForwarder(delegate, flow, completion, 2)
                task.scope = value
                return task
            }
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
                    val coroutineScope = scope as l60
                    // Run the delegate with the state and the scope's context.
                    val producerScope = x82(flow, coroutineScope.h())
                    resumed = true
                    // If delegate suspends, this body comes back through the resumed branch with
                    // delegate's result.
                    if (delegate.g(producerScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val coroutineScope = scope as l60
                    val producerScope = x82(flow, coroutineScope.h())
                    resumed = true
                    if (delegate.g(producerScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val coroutineScope = scope as l60
                    val producerScope = x82(flow, coroutineScope.h())
                    resumed = true
                    if (delegate.g(producerScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
