/*
 * Runs one of two suspending note operations for a ThemeViewModel, chosen by the action byte, as a
 * resumable state machine. invoke builds a fresh job through create, and invokeSuspend does the
 * work. It updates viewModel.state with a compare-and-set retry loop, then calls the repository
 * with the job itself as continuation, returning COROUTINE_SUSPENDED if the repository suspends.
 * On resume, the resumed flag routes control to reading the delivered result, and the state is
 * written again for success or failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Action 0 loads the view model's note, any other value deletes it; the UI state is updated around the call.
class NoteActionJob(
    val viewModel: ThemeViewModel,
    completion: Continuation<Any?>?,
    val action: Byte,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set just before the repository call, so a later resume of this same instance skips the
     * start-up state write and goes straight to reading the result.
     */
    var resumed: Boolean = false

    /**
     * Both actions take the same path: a fresh job is built through create and run with Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        // The second argument is the caller's continuation; the first is passed on to create,
        // which does not use it.
        val completion = o1 as Continuation<Any?>
        return when (action.toInt()) {
            0 -> (create(completion, o) as NoteActionJob).invokeSuspend(unit)
            else -> (create(completion, o) as NoteActionJob).invokeSuspend(unit)
        }
    }

    /**
     * The new job keeps viewModel and normalizes action: 0 stays 0 and any other byte becomes 1,
     * so only these two values reach invokeSuspend.
     */
    override fun create(d: Continuation<Any?>, o: Any?): Continuation<Any?> =
        when (action.toInt()) {
            0 -> NoteActionJob(viewModel, d, 0.toByte())
            else -> NoteActionJob(viewModel, d, 1.toByte())
        }

    override fun invokeSuspend(o: Any?): Any? {
        val unit: Any = Unit
        val suspended = COROUTINE_SUSPENDED
        when (action.toInt()) {
            0 -> {
                val state: StateCell = viewModel.state
                val result: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                    // On resume, the repository's outcome arrives wrapped in a Result, and its
                    // value may itself carry a failure, which is checked below.
                    result = (o as Result<Any?>).value
                } else {
                    ResultChecks.throwOnFailure(o)
                    // Retry loop that reads the current state and writes a copy only if no other
                    // writer replaced it meanwhile; after a lost race it rereads and rebuilds the
                    // copy.
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(current as ThemeState, null, true, null, null, null, false, null, false, false, false, 2041),
                        ))
                    val repository = viewModel.repository
                    val noteId = viewModel.name
                    resumed = true
                    // Passing this as the continuation means a suspended load later resumes this
                    // job's invokeSuspend with the load result.
                    result = repository.load(noteId, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // A non-null value from exceptionOrNull is the failure, and its message goes into the error
                // text.
                val error = Result<Any?>(result).exceptionOrNull()
                if (error == null) {
                    val note = result as Note
                    do {
                        val current = state.value
                        val text = note.text
                        // A note with no ink color falls back to "#000000", so this branch never
                        // writes a null color into the state.
                        val inkColorHex = note.inkColorHex ?: "#000000"
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(current as ThemeState, note, false, null, text, inkColorHex, false, null, false, false, false, 1728),
                        ))
                } else {
                    // The failure's message is concatenated into the error text; a null message
                    // gives "Failed to load note: null".
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(
                                current as ThemeState, null, false, "Failed to load note: " + error.message, null, null,
                                false, null, false, false, false, 2041,
                            ),
                        ))
                }
                // Reached both when the load finished without suspending and after a resume.
                return unit
            }

            else -> {
                val state: StateCell = viewModel.state
                val result: Any?
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                    result = (o as Result<Any?>).value
                } else {
                    ResultChecks.throwOnFailure(o)
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(current as ThemeState, null, false, null, null, null, false, null, true, false, false, 1919),
                        ))
                    val repository = viewModel.repository
                    val noteId = viewModel.name
                    resumed = true
                    // Same pattern as load: if delete suspends, the job returns now and is resumed
                    // later with the delete result.
                    result = repository.delete(noteId, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Success clears the note and the deleting flag and marks the note deleted; a
                // failure keeps the note and sets the "Failed to delete note: " text.
                val error = Result<Any?>(result).exceptionOrNull()
                if (error == null) {
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(current as ThemeState, null, false, null, null, null, false, null, false, false, false, 894),
                        ))
                } else {
                    // As with load, a null failure message appears as "null" in the error text.
                    do {
                        val current = state.value
                    } while (!state.compareAndSet(
                            current,
                            ThemeState.copy(
                                current as ThemeState, null, false, "Failed to delete note: " + error.message, null, null,
                                false, null, false, false, false, 1915,
                            ),
                        ))
                }
                // Returns Unit once the post-delete state has been written.
                return unit
            }
        }
    }
}
