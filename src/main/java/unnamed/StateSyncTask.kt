/*
 * Runs three coroutine bodies through one suspend-lambda class: invoke asks create for a fresh
 * copy of the same kind and runs its invokeSuspend with Unit. Kind 0 reads a channel through a
 * spilled iterator and launches an AnimationTask per step in the scope kept in spilledSecond. Kind
 * 1 walks a list of ids, saves each changed correction through the view model's repository, and
 * folds the results into the view model's state with compare-and-set loops. The lifecycle kind
 * registers a RepeatOnLifecycleObserver on a LifecycleRegistry and suspends until the continuation
 * handed to it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/**
 * One coroutine body for three jobs chosen by kind. Kind 0 takes each value from a channel and
 * hands the newest one to Launcher.launch. Kind 1 saves edited corrections one at a time. Other kinds run a
 * block while a lifecycle is in a given state. The resumed flag and the spilled fields carry
 * progress across suspensions.
 */
class StateSyncTask : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * Shared by all kinds: true once a suspension point has been reached, telling invokeSuspend to
     * reload its locals from the spilled fields instead of starting over.
     */
    var resumed = false
    /**
     * Kind 0 keeps the channel iterator here, kind 1 the failure holder, and the lifecycle kind
     * the launched-job holder.
     */
    var spilledFirst: Any? = null
    /**
     * Kind 0 keeps the scope here (set by create), kind 1 the id iterator, and the lifecycle kind
     * the observer holder.
     */
    var spilledSecond: Any? = null
    val kind: Byte
    /**
     * Kind 1 reuses first and second to carry the current id and record across a save; the other
     * kinds keep captured arguments here.
     */
    var first: Any? = null
    var second: Any? = null
    /**
     * For kind 1, third is the id list and fourth the NotesViewModel; the other kinds keep their
     * third and fourth arguments.
     */
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * first and second start null and only take an id and record once a save is under way.
     */
    constructor(ids: ArrayList<*>, viewModel: NotesViewModel, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        third = ids
        fourth = viewModel
    }

    /**
     * Builds a fresh copy through create and runs its first step with Unit.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            0 -> return (create(continuation, coroutineScope) as StateSyncTask).invokeSuspend(Unit)
            1 -> return (create(continuation, coroutineScope) as StateSyncTask).invokeSuspend(Unit)
            else -> return (create(continuation, coroutineScope) as StateSyncTask).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        // Kinds other than 0 and 1 come out as kind 2 copies, which invokeSuspend runs as the
        // lifecycle branch.
        when (kind.toInt()) {
            0 -> {
                // Only kind 0 keeps the value passed to create, as the scope its launches are made
                // in.
                val task = StateSyncTask(first as AnimationChannel, second as AnimatableValue, third as ValueState, fourth as ValueState, completion, 0)
                task.spilledSecond = value
                return task
            }
            // The failure holder and id iterator are not copied; invokeSuspend builds them fresh
            // on the first step.
            1 -> return StateSyncTask(third as ArrayList<*>, fourth as NotesViewModel, completion)
            else -> return StateSyncTask(first as LifecycleRegistry, second as Lifecycle.State, third as CoroutineScope, fourth as Function2<Any?, Any?, Any?>, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val channel = first as AnimationChannel
                val iterator: AnimationChannelIterator
                val scope: CoroutineScope
                var hasNext: Any?
                if (resumed) {
                    iterator = spilledFirst as AnimationChannelIterator
                    scope = spilledSecond as CoroutineScope
                    ResultChecks.throwOnFailure(result)
                    // On resume the result is the Boolean from the hasNext call that suspended.
                    hasNext = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = spilledSecond as CoroutineScope
                    iterator = channel.iterator()
                    spilledSecond = scope
                    spilledFirst = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                while (true) {
                    // hasNext returning false ends the body with Unit.
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val received = iterator.next()
                    // Prefer a newer queued value over the one just received.
                    var latest = channel.tryReceive()
                    // A failed tryReceive counts as absent, so the received value is used.
                    if (latest is ReceiveFailed) {
                        latest = null
                    }
                    // Example: with A and B queued, next gives A and tryReceive gives B, so only B
                    // is launched and A is skipped.
                    val value = latest ?: received
                    // The launch call takes no continuation, so the loop does not suspend on it
                    // and goes straight back to hasNext.
                    Launcher.launch(scope, null, AnimationTask(value, second as AnimatableValue, third as ValueState, fourth as ValueState, null, 1), 3)
                    spilledSecond = scope
                    spilledFirst = iterator
                    resumed = true
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
            }
            1 -> {
                val viewModel = fourth as NotesViewModel
                val failure: Ref.ObjectRef<Any?>
                val iterator: Iterator<*>
                lateinit var id: String
                lateinit var record: Note
                var saveResult: Any? = null
                var hasResult: Boolean
                if (resumed) {
                    record = second as Note
                    id = first as String
                    iterator = spilledSecond as Iterator<*>
                    failure = spilledFirst as Ref.ObjectRef<Any?>
                    // A resume always carries the outcome of repository.save, so it is handled as
                    // a save result before anything else.
                    hasResult = true
                } else {
                    ResultChecks.throwOnFailure(result)
                    // failure.element keeps the first save error and stays null while every save
                    // succeeds.
                    failure = Ref.ObjectRef<Any?>()
                    // Ids are handled in list order, and each is looked up in the state again when
                    // reached.
                    iterator = (third as ArrayList<*>).iterator()
                    hasResult = false
                }
                try {
                    if (hasResult) {
                        ResultChecks.throwOnFailure(result)
                        saveResult = (result as Result<Any?>).value
                    }
                    while (true) {
                        if (hasResult) {
                            // exceptionOrNull gives the error of a failed save, or null.
                            val error = Result<Any?>(saveResult).exceptionOrNull()
                            if (error != null) {
                                failure.element = error
                            } else {
                                // Put the saved record into the matching item of the current state.
                                val state = viewModel.state
                                // Compare-and-set retry: if another writer changed the state
                                // meanwhile, the items are rebuilt from the newer value and tried
                                // again.
                                while (true) {
                                    val current = state.value
                                    val currentState = current as NotesScreenState
                                    val items = currentState.items
                                    val updatedItems = ArrayList<CorrectionItem>(items.collectionSizeOrDefault(10))
                                    for (item in items) {
                                        // Only items whose record id equals the saved id are
                                        // swapped; all others are kept as the same objects.
                                        val replaced = if (item.record.id == id) item.copy(record = record) else item
                                        updatedItems.add(replaced)
                                    }
                                    if (state.compareAndSet(current, currentState.copy(items = updatedItems))) {
                                        break
                                    }
                                }
                            }
                            // The first error stops further saves, leaving the remaining ids
                            // unsaved.
                            if (failure.element != null) {
                                break
                            }
                        }
                        // Find the next correction whose edited text differs from the stored one.
                        var next: Note? = null
                        while (next == null && iterator.hasNext()) {
                            id = iterator.next() as String
                            // Ids no longer in the state, and items whose edited text equals the
                            // stored text, are passed over without a save.
                            val item = (viewModel.state.value as NotesScreenState).items.firstOrNull { it.record.id == id }
                            if (item != null) {
                                val stored = item.record
                                val edited = item.editedText
                                if (edited != stored.text) {
                                    next = CorrectionRecords.withText(stored, edited)
                                }
                            }
                        }
                        if (next == null) {
                            break
                        }
                        record = next
                        // Everything needed after the save is spilled before the call, because a
                        // suspended save re-enters this method from the top.
                        spilledFirst = failure
                        spilledSecond = iterator
                        first = id
                        second = record
                        resumed = true
                        saveResult = viewModel.repository.save(record, this)
                        if (saveResult === suspended) {
                            return suspended
                        }
                        // A save that returned without suspending is handled by the same loop on
                        // its next turn.
                        hasResult = true
                    }
                    val state = viewModel.state
                    do {
                        val current = state.value
                        val currentState = current as NotesScreenState
                        val error = failure.element
                        val updated = if (error == null) {
                            // With no failure, both submitting and errorMessage are reset,
                            // clearing any message left from an earlier run.
                            currentState.copy(submitting = false, errorMessage = null)
                        } else {
                            val thrown = error as Throwable
                            var message = thrown.message
                            if (message == null) {
                                // Example: an IOException with a null message puts "IOException"
                                // where the message would go.
                                message = thrown.javaClass.simpleName
                            }
                            currentState.copy(
                                submitting = false,
                                errorMessage = "Failed to save all corrections: " + message
                                    + ". Retry Done to save the remaining changes."
                            )
                        }
                    } while (!state.compareAndSet(current, updated))
                    return Unit
                } catch (e: CancellationException) {
                    val state = viewModel.state
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                (current as NotesScreenState).copy(
                                    submitting = false,
                                    errorMessage = "Saving was interrupted. Retry Done to reconcile the remaining changes."
                                )
                            )
                        ) {
                            break
                        }
                    }
                    throw e
                }
            }
            else -> {
                // Registers a lifecycle observer and suspends on a continuation handed to it.
                // Every exit, normal or thrown, calls cancel(null) on any job held in launchedJob and
                // removes the observer.
                val lifecycle = first as LifecycleRegistry
                val launchedJob: Ref.ObjectRef<Any?>
                val observer: Ref.ObjectRef<Any?>
                if (!resumed) {
                    ResultChecks.throwOnFailure(result)
                    // An already destroyed lifecycle returns at once, with no observer registered
                    // and nothing to clean up.
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        return Unit
                    }
                    launchedJob = Ref.ObjectRef<Any?>()
                    observer = Ref.ObjectRef<Any?>()
                    val outcome = try {
                        val state = second as Lifecycle.State
                        val scope = third as CoroutineScope
                        val block = fourth as Function2<Any?, Any?, Any?>
                        spilledFirst = launchedJob
                        spilledSecond = observer
                        resumed = true
                        // Wraps this coroutine's intercepted continuation, so resuming it from the
                        // observer re-enters invokeSuspend with resumed already set.
                        val continuation = CancellableContinuationImpl(intercepted() as Continuation<Unit>, 1)
                        continuation.initCancellability()
                        // Events that start and cancel the block for the requested state.
                        val startEvent = when (state.ordinal) {
                            // Ordinals follow Lifecycle.State order: 2 is CREATED, 3 STARTED and 4
                            // RESUMED; DESTROYED and INITIALIZED get null events.
                            2 -> Lifecycle.Event.ON_CREATE
                            3 -> Lifecycle.Event.ON_START
                            4 -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val cancelEvent = when (state.ordinal) {
                            2 -> Lifecycle.Event.ON_DESTROY
                            3 -> Lifecycle.Event.ON_STOP
                            4 -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        val mutex = Mutex()
                        val lifecycleObserver = RepeatOnLifecycleObserver(startEvent, launchedJob, scope, cancelEvent, continuation, mutex, block)
                        // observer.element is set before addObserver so the error path can remove the
                        // observer.
                        observer.element = lifecycleObserver
                        lifecycle.addObserver(lifecycleObserver)
                        // getResult yields COROUTINE_SUSPENDED until the continuation is resumed,
                        // or the value at once if it already was.
                        continuation.getResult()
                    } catch (e: Throwable) {
                        // Covers errors thrown while building the observer, by addObserver or by
                        // getResult.
                        val job = launchedJob.element as Job?
                        if (job != null) {
                            job.cancel(null)
                        }
                        val registered = observer.element as LifecycleObserver?
                        if (registered != null) {
                            lifecycle.removeObserver(registered)
                        }
                        throw e
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } else {
                    observer = spilledSecond as Ref.ObjectRef<Any?>
                    launchedJob = spilledFirst as Ref.ObjectRef<Any?>
                    try {
                        // A failure result still goes through the job and observer cleanup before
                        // it is rethrown.
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        val job = launchedJob.element as Job?
                        if (job != null) {
                            job.cancel(null)
                        }
                        val registered = observer.element as LifecycleObserver?
                        if (registered != null) {
                            lifecycle.removeObserver(registered)
                        }
                        throw e
                    }
                }
                // Reached when getResult returned a value directly or the resume carried no
                // failure.
                val job = launchedJob.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val registered = observer.element as LifecycleObserver?
                if (registered != null) {
                    lifecycle.removeObserver(registered)
                }
                return Unit
            }
        }
    }
}
