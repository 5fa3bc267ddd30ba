// Stands in for the event observer that androidx.lifecycle's repeatOnLifecycle registers (an
// unnamed lambda in lifecycle-runtime); StateSyncTask's repeatOnLifecycle body creates it.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** repeatOnLifecycle's observer: launches the block on the start event, cancels it on the cancel event, resumes the waiter on destroy. */
class RepeatOnLifecycleObserver(
    private val startEvent: Lifecycle.Event?,
    private val launchedJob: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val cancelEvent: Lifecycle.Event?,
    private val continuation: CancellableContinuation<Unit>,
    private val mutex: Mutex,
    private val block: Function2<Any?, Any?, Any?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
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
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
