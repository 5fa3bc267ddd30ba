/*
 * Implements a suspend lambda that runs delegate against a ProduceStateScopeImpl, built from flow
 * and the context of the scope it is started in. invoke casts its arguments, has create build a
 * copy of the same kind that records that scope, and runs the copy's invokeSuspend with Unit. The
 * copy's resumed flag lets a later resume rethrow any failure and then complete. Kind only selects
 * between branches that do identical work.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * All three kinds run the same body. Each wraps flow with the scope's context in a
 * ProduceStateScopeImpl, runs delegate with it, and finishes when delegate does.
 */
class FlowForwarder(
    val delegate: Function2<Any?, Any?, Any?>,
    val flow: ValueState,
    completion: Continuation<Any?>?,
    val kind: Byte
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before delegate is called, so if delegate suspends, the next invokeSuspend only checks
     * the result and returns Unit.
     */
    var resumed = false
    /**
     * Null on an instance built by the constructor; only copies made by create hold a scope, so
     * invokeSuspend must run on such a copy.
     */
    var scope: Any? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            // Every kind goes through create first, because the receiving instance has no scope of
            // its own to build the producer scope from.
            0 -> return (create(continuation, coroutineScope) as FlowForwarder).invokeSuspend(Unit)
            1 -> return (create(continuation, coroutineScope) as FlowForwarder).invokeSuspend(Unit)
            else -> return (create(continuation, coroutineScope) as FlowForwarder).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        when (kind.toInt()) {
            0 -> {
                val task = FlowForwarder(delegate, flow, completion, 0)
                // value is the scope this copy starts in, and invokeSuspend takes its context from it.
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

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val coroutineScope = scope as CoroutineScope
                    // Run the delegate with the state and the scope's context.
                    val producerScope = ProduceStateScopeImpl(flow, coroutineScope.coroutineContext)
                    resumed = true
                    // this is passed as the continuation, so when delegate finishes after
                    // suspending, this invokeSuspend is called again with its result.
                    if (delegate.invoke(producerScope, this) === suspended) {
                        return suspended
                    }
                }
                // The delegate's own return value is dropped; the body completes with Unit.
                return Unit
            }
            1 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val coroutineScope = scope as CoroutineScope
                    val producerScope = ProduceStateScopeImpl(flow, coroutineScope.coroutineContext)
                    resumed = true
                    if (delegate.invoke(producerScope, this) === suspended) {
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
                    val coroutineScope = scope as CoroutineScope
                    val producerScope = ProduceStateScopeImpl(flow, coroutineScope.coroutineContext)
                    resumed = true
                    if (delegate.invoke(producerScope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
