/*
 * Runs OwnerHandler.process as a two-argument suspend lambda that can be started in a
 * CoroutineScope. invoke builds a fresh copy bound to the caller's continuation and runs its
 * invokeSuspend. That call reaches process once and returns COROUTINE_SUSPENDED unchanged when the
 * work suspends. On resumption the result is returned as the lambda's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class HandlerCoroutine(
    private val owner: OwnerHandler,
    private val target: HandlerTarget,
    continuation: Continuation<Any?>?,
    private val caseIndex: Byte
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set just before process is called. A resumed invokeSuspend therefore returns the value, or
     * rethrows its failure, instead of calling process a second time.
     */
    private var invoked: Boolean = false

    /**
     * Each invoke runs on a new instance from create, so the invoked flag of this instance is
     * never consumed.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as HandlerCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HandlerCoroutine(
            owner,
            target,
            completion as Continuation<Any?>,
            caseIndex
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val m = COROUTINE_SUSPENDED
        var value: Any?
        if (invoked) {
            value = result.getOrThrow()
        } else {
            result.getOrThrow()
            this.invoked = true
            // Case 0 runs the owner's work in mode 0, every other case in mode 1.
            val mode = if (caseIndex == 0.toByte()) 0 else 1
            value = owner.process(target, mode, this)
            if (value === m) {
                return m
            }
        }
        return value
    }
}
