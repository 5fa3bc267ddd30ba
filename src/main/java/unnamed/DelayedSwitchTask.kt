/*
 * Runs one suspending dispatch call on the host's dispatcher and completes with Unit once that
 * call returns. Normally delayMillis is the second argument; when reverse is set it becomes the
 * first. invoke makes a fresh copy through create and starts it. invokeSuspend is entered again on
 * resume and uses label to reach the branch that made the call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class DelayedSwitchTask(
    val reverse: Boolean,
    val timer: SwitchHost,
    val delayMillis: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run, 1 while suspended in the normal dispatch, 2 in the reversed one. Any
     * other value on entry is reported through Errors.illegalState.
     */
    var label: Byte = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val l = p1 as CoroutineScope
        return (create(p2 as Continuation<*>, l) as DelayedSwitchTask).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        // Copies only the constructor values, so each copy starts at label 0 with its own
        // completion.
        return DelayedSwitchTask(reverse, timer, delayMillis, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val b = label
        if (b == 0.toByte()) {
            ResultKt.throwOnFailure(result)
            val dispatcher = timer.dispatcher
            val suspended = COROUTINE_SUSPENDED
            if (!reverse) {
                // Set before dispatching so that, if the call suspends, the resumed run takes the
                // label 1 branch.
                label = 1
                val o1 = dispatcher.dispatch(0L, delayMillis, this)
                if (o1 == suspended) return suspended
                val a = (o1 as PackedLong).value
            } else {
                label = 2
                val o1 = dispatcher.dispatch(delayMillis, 0L, this)
                if (o1 == suspended) return suspended
                val a = (o1 as PackedLong).value
            }
        } else if (b != 1.toByte()) {
            // Label 2 means the reversed dispatch suspended. It unwraps the delivered PackedLong
            // in the same way as label 1.
            if (b != 2.toByte()) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
            val a = (result as PackedLong).value
        } else {
            ResultKt.throwOnFailure(result)
            val a = (result as PackedLong).value
        }
        return Unit
    }
}
