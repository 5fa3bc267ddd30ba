// Stand-in for the library internals that SuspendTaskRunner's opcodes 4, 7, 8, 9 and 10 run on:
// a callback-flow event listener, a routing request, Compose's Recomposer (run state, running set
// of recomposers, apply observers, compositions and their scopes), an animation playback runner,
// and Compose foundation's drag-to-scroll loop (axis mapping, drag events, velocity trackers).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// ---- plumbing ----

/** KotlinNothingValueException: a function typed Nothing returned. */
class NothingReturnedException : RuntimeException()

object JobLookup {
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context[Job] ?: error("Current context doesn't contain Job in it: $context")
}

object Closeables {
    /** Closes the resource; a failure while closing is added to cause, when there is one. */
    @JvmStatic
    fun closeWith(resource: java.io.Closeable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }
}

// ---- opcode 4: events forwarded into a producer ----

/** A source of events, by key. */
interface EventSource {
    fun events(key: EventKey): Flow<Any?>
}

open class EventKey(@JvmField val name: String)

fun interface EventMapper {
    fun map(event: Any?): Any?
}

fun interface EventHandler {
    fun handle(value: Any?)
}

/** Maps each event, hands it to the handler and sends it to the producer. */
class ForwardingBlock(
    @JvmField val mapper: EventMapper,
    @JvmField val handler: EventHandler,
    @JvmField val producer: ProducerScope<Any?>,
    @JvmField val completion: Continuation<Any?>?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val mapped = mapper.map(value)
        handler.handle(mapped)
        producer.send(mapped)
    }
}

object EventListening {
    /** Collects the source's events for key into block, in compiled form. */
    @JvmStatic
    fun listen(source: EventSource, key: EventKey, block: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val run: suspend () -> Any? = { source.events(key).collect(block) }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}

// ---- opcode 7: a routing request ----

open class InputSource

open class Marker {
    companion object {
        /** The end of a chain of links. */
        @JvmField
        val END_OF_CHAIN = Marker()
    }
}

/** Where the settings a route reads come from. */
class RouteConfig(@JvmField val settings: StateFlow<Any?>)

/** Handles a routing request; route(request) in compiled form. */
fun interface RouteTarget {
    fun route(request: RouteRequest, continuation: Continuation<Any?>): Any?
}

class RouteRequest(
    @JvmField val source: InputSource,
    @JvmField val settings: Any?,
    @JvmField val attempt: Int,
    @JvmField val origin: InputSource,
    @JvmField val target: RouteTarget,
    @JvmField val marker: Marker,
    @JvmField val flag: Boolean
) {
    fun execute(continuation: Continuation<Any?>): Any? = target.route(this, continuation)
}

// ---- opcode 8: the Recomposer ----

/** Recomposer.State, in order. */
enum class RunState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/** A link of the running set: the entries before and after. */
class Link(@JvmField val previous: Any?, @JvmField val next: Any?)

/** A persistent ordered set: first, last, and each entry's links. */
class LinkedSet(@JvmField val first: Any?, @JvmField val last: Any?, @JvmField val links: Links) {
    fun isEmpty(): Boolean = links.isEmpty()

    /** The set without element. */
    fun minus(element: Any?): LinkedSet {
        val link = links.get(element) as Link? ?: return this
        var map = links.remove(element)
        val end = Marker.END_OF_CHAIN
        if (link.previous !== end) {
            val before = map.get(link.previous) as Link
            map = map.put(link.previous, Link(before.previous, link.next))
        }
        if (link.next !== end) {
            val after = map.get(link.next) as Link
            map = map.put(link.next, Link(link.previous, after.next))
        }
        val first = if (link.previous === end) link.next else this.first
        val last = if (link.next === end) link.previous else this.last
        return LinkedSet(first, last, map)
    }

    /** A persistent map: put and remove give a new map. */
    class Links(private val map: Map<Any?, Any?>) {
        fun containsKey(key: Any?): Boolean = map.containsKey(key)
        fun get(key: Any?): Any? = map[key]
        fun isEmpty(): Boolean = map.isEmpty()
        /**
         * put and remove copy the whole map on every call, unlike the library's persistent hash
         * map, which shares the unchanged parts between versions.
         */
        fun put(key: Any?, value: Any?): Links = Links(LinkedHashMap(map).also { it[key] = value })
        fun remove(key: Any?): Links = Links(LinkedHashMap(map).also { it.remove(key) })
    }

    companion object {
        @JvmField
        val EMPTY = LinkedSet(Marker.END_OF_CHAIN, Marker.END_OF_CHAIN, Links(emptyMap()))
    }
}

/** A composition: its slot table and the scopes invalidated in it. */
class ComposedTree {
    @JvmField
    val slots = Slots()

    @JvmField
    val invalidations: MutableList<ScopeEntry> = ArrayList()

    class Slots {
        @JvmField
        val items: MutableList<Any?> = ArrayList()
    }

    fun invalidate(entry: ScopeEntry, instance: Any?) {
        synchronized(invalidations) {
            invalidations.add(entry)
        }
    }
}

/** A recompose scope in a composition's slots. */
class ScopeEntry(@JvmField val owner: ComposedTree?)

/** The global snapshot's apply observers. */
object SnapshotState {
    @JvmField
    val lock = Any()

    @JvmField
    val noOp: (Any?) -> Unit = {}

    @JvmField
    var writeObservers: List<Any?> = emptyList()

    /** Advances the global snapshot, running block on it. */
    @JvmStatic
    fun advanceGlobal(block: (Any?) -> Unit) {
        // Only calls block with null: no snapshot is applied or advanced and no apply observer
        // runs, unlike the runtime's global snapshot advance.
        block(null)
    }
}

/** The Recomposer's apply observer (kind 22): changes applied to snapshots need recomposition. */
class ComposerCallback(@JvmField val owner: Any?, @JvmField val kind: Byte) : (Any?, Any?) -> Unit {
    /**
     * Records changes whatever the run state and wakes nothing, where the Recomposer's apply
     * observer also resumes its waiting runner once work is pending.
     */
    override fun invoke(changes: Any?, snapshot: Any?) {
        (owner as? RecomposeDriver)?.pendingChanges?.add(changes)
    }
}

/** ObserverHandle: dispose removes the observer (kind 9: an apply observer). */
class Disposer(@JvmField val observer: Any?, @JvmField val kind: Byte) {
    fun dispose() {
        synchronized(SnapshotState.lock) {
            SnapshotState.writeObservers = SnapshotState.writeObservers.filter { it !== observer }
        }
    }
}

/** The Recomposer as recompositionRunner reads it. */
class RecomposeDriver {
    @JvmField
    val stateLock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val runState: MutableStateFlow<Any?> = MutableStateFlow(RunState.Inactive)

    @JvmField
    var runnerJob: Job? = null

    @JvmField
    val info = Any()

    @JvmField
    val compositions: MutableList<ComposedTree> = ArrayList()

    @JvmField
    val pendingChanges: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    /** The continuation waiting for work, to resume; none here. */
    fun deriveState(): Any? = null

    fun knownCompositions(): List<ComposedTree> = ArrayList(compositions)

    companion object {
        /** The infos of the recomposers that are running. */
        @JvmField
        val running: MutableStateFlow<Any?> = MutableStateFlow(LinkedSet.EMPTY)
    }
}

object RunningRegistry {
    @JvmStatic
    fun remove(info: Any?) {
        do {
            val current = RecomposeDriver.running.value as LinkedSet
            val next = current.minus(info)
        } while (current !== next && !RecomposeDriver.running.compareAndSet(current, next))
    }
}

/** The recomposition loop (kind 16): runs block with the frame clock. */
class RecomposeLoop(
    @JvmField val block: Any?,
    @JvmField val frameClock: Any?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(frameClock, continuation)
}

// ---- opcode 9: animation playback ----

open class PlaybackScope

open class PlaybackState

open class PlaybackOptions

fun interface PlaybackListener {
    fun onPlayback(state: PlaybackState, options: PlaybackOptions)
}

/** Plays state with options, telling the listener. */
class PlaybackBlock(
    @JvmField val scope: Any?,
    @JvmField val state: PlaybackState,
    @JvmField val options: PlaybackOptions,
    @JvmField val listener: PlaybackListener,
    @JvmField val completion: Continuation<Any?>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        listener.onPlayback(state, options)
        return Unit
    }
}

object PlaybackRunner {
    /** Runs block with scope as its receiver, in compiled form. */
    @JvmStatic
    fun runWith(scope: PlaybackScope, block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? =
        block.invoke(scope, continuation)
}

// ---- opcode 10: drag to scroll ----

/** One axis of a draggable: packed offsets (x bits high, y bits low) to and from the axis value. */
class AxisMapper(@JvmField val vertical: Boolean, @JvmField val reverse: Boolean) {
    @JvmField
    var consumed: Long = 0L

    fun projectOnAxis(offset: Long): Long = if (vertical) offset and 0xffffffffL else offset and (0xffffffffL shl 32)

    fun toFloat(offset: Long): Float =
        if (vertical) Float.fromBits((offset and 0xffffffffL).toInt()) else Float.fromBits((offset shr 32).toInt())

    fun toOffset(value: Float): Long =
        if (vertical) value.toRawBits().toLong() and 0xffffffffL else value.toRawBits().toLong() shl 32

    fun reverseIfNeeded(offset: Long): Long {
        if (!reverse) return offset
        val x = -Float.fromBits((offset shr 32).toInt())
        val y = -Float.fromBits((offset and 0xffffffffL).toInt())
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    fun consume(offset: Long) {
        consumed = offset
    }
}

/** A drag delta (packed offset) at a time; the final one ends the drag. */
class DragEvent(@JvmField val delta: Long, @JvmField val time: Long, @JvmField val isFinal: Boolean) {
    fun merge(other: DragEvent): DragEvent {
        val x = Float.fromBits((delta shr 32).toInt()) + Float.fromBits((other.delta shr 32).toInt())
        val y = Float.fromBits((delta and 0xffffffffL).toInt()) + Float.fromBits((other.delta and 0xffffffffL).toInt())
        return DragEvent((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), other.time, other.isFinal)
    }
}

/** VelocityTracker1D: keeps the points added. */
class AxisTracker {
    @JvmField
    val points: MutableList<Pair<Float, Long>> = ArrayList()

    /**
     * Keeps every point and computes no velocity, unlike VelocityTracker1D, which keeps only a
     * fixed-size ring of recent samples.
     */
    fun addPoint(value: Float, time: Long) {
        points.add(value to time)
    }
}

/** A drag in progress: its axis, its queued changes and its x and y velocity trackers. */
class DragSession(@JvmField val axis: AxisMapper) {
    @JvmField
    val changes: Channel<DragEvent> = Channel(Channel.UNLIMITED)

    @JvmField
    val tracker: Pair<AxisTracker, AxisTracker> = AxisTracker() to AxisTracker()

    companion object {
        @JvmStatic
        fun pollChange(changes: Channel<DragEvent>): DragEvent? = changes.tryReceive().getOrNull()
    }
}

/** NestedScrollScope: scrollBy returns the offset consumed. */
fun interface ScrollTarget {
    fun scrollBy(offset: Long, source: Int): Long
}

/** Waits for the next drag change (kind 23). */
class AwaitStep(
    @JvmField val changes: Channel<DragEvent>,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val block: suspend () -> Any? = { changes.receive() }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
