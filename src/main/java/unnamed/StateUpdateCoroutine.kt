/*
 * Suspending extensions run long operations and publish their outcome as state or as emitted
 * values. runSearchTask exports on the default dispatcher and records either the exported count or
 * an error, rolling the query back on failure or cancellation. runNotesLoad moves notes into a
 * category one by one, reloads, and reports the first failure. runAlignment drives a seekable
 * transition to a new target from its current fraction, and runDiagnostics turns re-reads of a
 * block into a flow of changed values.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun SearchViewModel.runSearchTask(
    query: ExportTarget,
    notes: ArrayList<Note>,
    settings: ExportOptions
) {
    val state = this._uiState
    try {
        val exportResult = withContext(this.defaultDispatcher) {
            exportSearch(query, notes, settings)
        }
        state.update { state2 ->
            state2.copy(exportedCount = exportResult.count)
        }
    } catch (e: CancellationException) {
        // Cancellation still rolls the query back, then is rethrown so the coroutine ends
        // cancelled instead of recording an export error.
        this.rollBack(query)
        throw e
    } catch (e: Exception) {
        val rolledBack = this.rollBack(query)
        // The error's second argument is true when the rollback returned false; a null message
        // falls back to the exception's simple class name.
        state.update { state2 ->
            state2.copy(
                exportError = ExportError(e.message ?: e.javaClass.simpleName, !rolledBack)
            )
        }
    } finally {
        // This runs on success, error and cancellation alike, so isExporting ends false on every
        // path.
        state.update { state2 -> state2.copy(isExporting = false) }
    }
}

internal suspend fun SearchViewModel.runNotesLoad(notes: ArrayList<Note>, category: NoteCategory) {
    val state = this._uiState
    var throwable: Throwable? = null
    try {
        // Stops at the first note whose update fails.
        for (ksrc in notes) {
            // Each note is written as a copy that keeps its text and takes the target category;
            // later notes are skipped once one update returns a failed Result.
            val result = this.repository.updateNote(Note.copy(ksrc, ksrc.text, null, null, false, null, category, 65848))
            if (result.isFailure) {
                throwable = result.exceptionOrNull()
                break
            }
        }
        // Reload runs after a failure too, so notes updated before the failing one are shown.
        this.reload()
        // The selection is cleared only when every update succeeded; moveError stays null in that
        // case.
        state.update { state2 ->
            state2.copy(
                selectedIds = if (throwable == null) emptySet() else state2.selectedIds,
                moveError = throwable?.let { e2 -> e2.message ?: e2.javaClass.simpleName }
            )
        }
    } catch (e: CancellationException) {
        state.update { state2 -> state2.copy(isMoving = false) }
        throw e
    } finally {
        state.update { state2 -> state2.copy(isMoving = false) }
    }
}

internal suspend fun SeekableTransition.runAlignment(source: Any, scope: AlignmentTransition) {
    val current = this.currentState.value
    // A new source resets the animation to fraction 0, retargets the scope, commits the old state
    // and only then makes the source current.
    if (source != current) {
        this.resetAnimation()
        this.updateFraction(0f)
        scope.updateTarget(source)
        scope.setPlayTime(0L)
        this.commitState(current)
        this.currentState.value = source
    }
    this.mutex.lock()
    // The mutex is released in finally, so a failing read cannot leave it locked.
    val pending = try {
        this.pendingTarget
    } finally {
        this.mutex.unlock(null)
    }
    if (source != pending) {
        // Long.MIN_VALUE marks that no frame has run yet, so the first frame is awaited from the
        // frame clock instead of running the pending animation directly.
        if (this.lastFrameNanos == Long.MIN_VALUE) {
            frameClock(coroutineContext).withFrame(this.frameCallback)
        } else {
            this.runPendingAnimation()
        }
        this.awaitIdle()
    }
    // When the target already equals the source, the rest of the work is skipped.
    if (this.targetState.value == source) {
        return
    }
    if (this.fraction.floatValue < 1f) {
        var animation = this.seekAnimation
        // A fresh seek animation is set up only when none exists or the existing one carries a
        // spec.
        if (animation == null || animation.spec != null) {
            val spec = animation?.spec
            var velocity = SeekableTransition.defaultVelocity
            if (animation != null && spec != null) {
                velocity = spec.velocityAt(
                    animation.elapsedNanos,
                    animation.startVector,
                    SeekableTransition.targetVector,
                    animation.velocity ?: velocity
                )
            } else if (animation != null && animation.elapsedNanos != 0L) {
                val duration = animation.durationNanos
                // Duration Long.MIN_VALUE falls back to totalDurationNanos, and a positive length
                // in seconds gives the velocity: 500_000_000 ns is 0.5 s, which gives 2 per
                // second.
                val seconds = (if (duration == Long.MIN_VALUE) this.totalDurationNanos else duration) / 1E9f
                if (!(seconds <= 0f)) {
                    velocity = AnimationVector1D(1f / seconds)
                }
            }
            if (animation == null) {
                animation = SeekAnimation()
            }
            val start = animation.startVector
            animation.spec = null
            animation.isComplete = false
            animation.startValue = this.fraction.floatValue
            start.set(this.fraction.floatValue, 0)
            val duration = this.totalDurationNanos
            animation.durationNanos = duration
            animation.elapsedNanos = 0L
            animation.velocity = velocity
            // With fraction 0.25 and a duration of 400_000_000 ns, remainingNanos is 300_000_000.
            animation.remainingNanos = ((1.0 - this.fraction.floatValue) * duration).roundToLong()
            this.seekAnimation = animation
        }
    }
    // Once the animation reaches its end, the source is committed, the fraction returns to 0 and
    // the scope is told it finished.
    this.animateToEnd()
    this.commitState(source)
    this.updateFraction(0f)
    scope.onFinished()
    this.finishAnimation()
}

// Emits the block's value, then re-reads it after every change and emits it again when it differs.
internal suspend fun FlowCollector<Any?>.runDiagnostics(block: () -> Any?) {
    val tracker = SnapshotFlowReader(28, false)
    tracker.manager = DefaultChangeManager()
    val changes = newChannel(1)
    try {
        var lastValue = tracker.readValue(changes, block)
        emit(lastValue)
        while (true) {
            changes.receive()
            val newValue = tracker.readValue(changes, block)
            if (newValue != lastValue) {
                emit(newValue)
                lastValue = newValue
            }
        }
    } finally {
        // The loop never ends normally, so this runs when collection stops; the channel is
        // unregistered before the manager is disposed and cleared, and a manager that is already
        // null goes to throwInvalidState.
        tracker.manager?.unregister(changes)
        val manager = tracker.manager
        if (manager == null) {
            throwInvalidState("Called dispose on a manager that has been disposed of")
        }
        manager.dispose()
        tracker.manager = null
    }
}
