package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Kind 0 awaits ConnectionCloser.await; kind 1 runs ReadDataBlock in the FileReadScope's context
// unless the scope is already closed.
class ScopeTask : CoroutineLambda, Function3<Any?, Any?, Any?, Any?> {
    var resumed: Boolean = false
    val kind: Byte
    var target: Any? = null

    /**
     * Kind 0 keeps the ConnectionCloser from construction, so it has no need for the call arguments.
     */
    constructor(closer: ConnectionCloser, completion: Continuation<Any?>?) : super(3, completion) {
        kind = 0
        target = closer
    }

    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 1
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val completion = o2 as Continuation<Any?>
                return ScopeTask(target as ConnectionCloser, completion).invokeSuspend(unit)
            }

            else -> {
                val completion = o2 as Continuation<Any?>
                val task = ScopeTask(3, completion)
                // Kind 1 gets its FileReadScope from the first argument of each call, not from the
                // constructor.
                task.target = o
                return task.invokeSuspend(unit)
            }
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    val closer = target as ConnectionCloser
                    // Set before awaiting so that a suspended await resumes into the branch above.
                    resumed = true
                    if (closer.await(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                if (resumed) {
                    if (resumed) {
                        ResultChecks.throwOnFailure(o)
                        // When resumed, the value delivered from runWithContext is returned as the task's
                        // result.
                        return o
                    }
                    ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(o)
                    val scope = target as FileReadScope
                    resumed = true
                    // If scope.closed is true, ReadDataBlock is never started and ErrorUtils.throwIllegalState
                    // reports it.
                    if (!scope.closed.get()) {
                        return Coroutines.runWithContext(scope.context, ReadDataBlock(scope, null, 1.toByte()), this)
                    }
                    ErrorUtils.throwIllegalState("This scope has already been closed.")
                }
                return null
            }
        }
    }
}
