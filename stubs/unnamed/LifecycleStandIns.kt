// Stands in for androidx.lifecycle (lifecycle-common/-runtime are not served as jars here):
// ae1 = LifecycleRegistry (h = currentState, a = addObserver, f = removeObserver), md1 = Lifecycle.State,
// ld1 = Lifecycle.Event, vd1 = LifecycleObserver, md2 = repeatOnLifecycle's event observer.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

enum class md1 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

enum class ld1 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    /** The state the lifecycle is in right after this event. */
    val targetState: md1
        get() = when (this) {
            ON_CREATE, ON_STOP -> md1.CREATED
            ON_START, ON_PAUSE -> md1.STARTED
            ON_RESUME -> md1.RESUMED
            ON_DESTROY -> md1.DESTROYED
            ON_ANY -> md1.INITIALIZED
        }
}

interface vd1

/** An observer told about every event (LifecycleEventObserver). */
interface LifecycleEventObserver : vd1 {
    fun onStateChanged(owner: xd1?, event: ld1)
}

open class ae1(@JvmField val owner: xd1? = null) {
    @JvmField
    var h: md1 = md1.INITIALIZED
    private val observers = ArrayList<vd1>()

    fun a(observer: vd1) {
        observers.add(observer)
        // A new observer catches up with the current state.
        if (h >= md1.CREATED) deliver(observer, ld1.ON_CREATE)
        if (h >= md1.STARTED) deliver(observer, ld1.ON_START)
        if (h >= md1.RESUMED) deliver(observer, ld1.ON_RESUME)
    }

    fun f(observer: vd1) {
        observers.remove(observer)
    }

    /** Moves to the state the event leads to and tells every observer. */
    fun handleLifecycleEvent(event: ld1) {
        h = event.targetState
        for (observer in observers.toList()) deliver(observer, event)
    }

    private fun deliver(observer: vd1, event: ld1) {
        if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
        if (observer is sa0) {
            if (event == ld1.ON_START) observer.onStart(owner)
            if (event == ld1.ON_STOP) observer.onStop(owner)
        }
    }
}

/** repeatOnLifecycle's observer: launches the block on the start event, cancels it on the cancel event, resumes the waiter on destroy. */
class md2(
    private val startEvent: ld1?,
    private val launchedJob: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val cancelEvent: ld1?,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: Function2<Any?, Any?, Any?>,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: xd1?, event: ld1) {
        if (event == startEvent) {
            launchedJob.element = scope.launch {
                mutex.withLock {
                    kotlinx.coroutines.coroutineScope {
                        @Suppress("UNCHECKED_CAST")
                        (block as suspend CoroutineScope.() -> Any?).invoke(this)
                    }
                }
            }
            return
        }
        if (event == cancelEvent) {
            (launchedJob.element as Job?)?.cancel()
            launchedJob.element = null
        }
        if (event == ld1.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
