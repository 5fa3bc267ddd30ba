/*
 * Describes a background job's reports as a sealed set of events carried on a nullable channel. It
 * also adds a receive that callers holding their own continuation can start by hand.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel

/** What a background job reports: progress, then completion or failure. */
sealed class TaskEvent

class TaskProgress : TaskEvent()

class TaskCompleted : TaskEvent()

class TaskFailed : TaskEvent()

/** A background job's event stream (SuspendTask tag 3 reports its progress). */
class TaskRunner(val events: ReceiveChannel<TaskEvent>?)

/** ReceiveChannel.receive, called by a merged suspend lambda with its continuation. */
@Suppress("UNCHECKED_CAST")
fun ReceiveChannel<*>.receive(continuation: Continuation<*>): Any? {
    val block: suspend () -> Any? = { receive() }
    /**
     * Returns COROUTINE_SUSPENDED when no event is ready and the continuation is resumed with it
     * later; otherwise it returns the received event at once.
     */
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
