// Stand-in for kotlinx.coroutines flow internals that SourceFlow (ChannelFlowTransformLatest)
// and NotesCoroutineTask kind 4 (runInterruptible) are built on: ChannelFlowOperator, flowScope,
// BufferOverflow, the coroutine context wrapper, ThreadState and Unsafe access.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import sun.misc.Unsafe

/** A coroutine context as the project's Java files hold it. */
open class TaskContext(@JvmField val context: CoroutineContext)

/** BufferOverflow. */
enum class OverflowMode { SUSPEND, DROP_OLDEST, DROP_LATEST }

/** Flow. */
interface DataFlow : Flow<Any?>

/** FlowCollector. */
interface DataCollector : FlowCollector<Any?>

/** ChannelFlowOperator: an operator over [upstream] with its context, capacity and overflow. */
abstract class ChannelFlowBase(
    @JvmField val upstream: DataFlow,
    @JvmField val context: TaskContext?,
    @JvmField val capacity: Int,
    @JvmField val overflow: OverflowMode?,
) {
    abstract fun recreate(coroutineContext: TaskContext?, n: Int, overflow: OverflowMode?): ChannelFlowBase

    abstract fun collectTo(collector: DataCollector, continuation: Continuation<*>): Any?
}

/** The flowScope body of SourceFlow: each upstream value runs source, cancelling the previous run. */
class CollectBlock(
    @JvmField val flow: SourceFlow,
    @JvmField val collector: DataCollector,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val source = flow.source as suspend (DataCollector, Any?) -> Unit
        flow.upstream.collectLatest { value -> source(collector, value) }
    }
}

/** flowScope. */
object ScopeBuilders {
    @JvmStatic
    fun withScope(block: suspend (CoroutineScope) -> Unit, continuation: Continuation<*>): Any? {
        val run: suspend () -> Unit = { coroutineScope { block(this) } }
        @Suppress("UNCHECKED_CAST")
        return run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

/** Job helpers: jobOf = context[Job], onCompletion = invokeOnCompletion(onCancelling). */
object JobFunctions {
    @JvmStatic
    fun jobOf(context: TaskContext): Job = context.context[Job]!!

    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun onCompletion(job: Job, onCancelling: Boolean, handler: InterruptState): DisposableHandle =
        job.invokeOnCompletion(onCancelling, true) { handler.invoke(it) }
}

/** sun.misc.Unsafe, read once. */
object UnsafeAccess {
    @JvmField
    val UNSAFE: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}

/**
 * ThreadState of runInterruptible: state 0 working, 2 interrupting, 3 interrupted. When the job
 * is cancelled while working, the target thread is interrupted.
 */
class InterruptState {
    @JvmField val targetThread: Thread = Thread.currentThread()
    @JvmField var handle: DisposableHandle? = null
    @Volatile @JvmField var state: Int = 0

    fun invoke(cause: Throwable?) {
        while (true) {
            val current = state
            if (current != 0) return
            if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
                targetThread.interrupt()
                state = 3
                return
            }
        }
    }

    fun clearInterrupt() {
        while (true) {
            val current = state
            if (current == 0) {
                if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 1)) break
            } else if (current == 2) {
                continue
            } else if (current == 3) {
                Thread.interrupted()
                break
            } else {
                invalidState(current)
            }
        }
        // Also reached after the interrupted exit; kotlinx.coroutines' runInterruptible disposes
        // this handle only when moving from working to finished.
        handle?.dispose()
    }

    companion object {
        @JvmField
        val STATE_OFFSET: Long = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptState::class.java.getDeclaredField("state"))

        @JvmStatic
        fun invalidState(state: Int): Nothing = throw IllegalStateException("Illegal state $state")
    }
}

/** Function0 run by runInterruptible. */
fun interface BlockingTask {
    fun call(): Any?
}

/** The slot of the previous session job (kind 2 of NotesCoroutineTask). */
open class JobSlot {
    @JvmField val jobRef: java.util.concurrent.atomic.AtomicReference<Any?> = java.util.concurrent.atomic.AtomicReference(null)
}
