/*
 * A single suspend-block class whose stage byte picks one of twelve coroutine bodies: scrolling by
 * a sign-adjusted offset, reading or writing stored settings, saving a recognition default, timing
 * out a snackbar, importing a document, checking a document source, animating to zero, loading a
 * document, emitting one value, waiting on a recomposer and saving categories. invoke calls create
 * to build a fresh instance with the same stage and values, then runs invokeSuspend on it with the
 * unit value. Each body uses started as its resume point: the first entry does the work and sets
 * started before its suspending call, and a resumed entry only rethrows any failure carried in
 * result before finishing. UI state is changed through compareAndSet retry loops on each view
 * model's state flow.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.fpink.capture.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// One suspend block class shared by several call sites; [stage] selects which body runs.
class SuspendTask2 : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * Stages 0 to 10 have their own branch in create and invokeSuspend; any other value falls to
     * the else branch, and create then gives the copy stage 11.
     */
    val stage: Byte
    /**
     * Fixed at construction; its type depends on stage, for example ScrollNode for 0, Uri for 5
     * and View for 10.
     */
    val captured: Any?
    var payload: Any?
    var started: Boolean = false

    /**
     * Used for stages 1, 8 and 9, which start with payload null; create fills payload with the
     * receiver for 1 and 9, and stage 8 sets it itself before suspending. The 2 passed to super is
     * the block's arity.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, stage: Byte) : super(2, completion) {
        this.stage = stage
        this.captured = captured
        this.payload = null
    }

    /**
     * Used by the stages that keep two values, with payload and captured both fixed up front.
     */
    constructor(payload: Any?, captured: Any?, completion: Continuation<Any?>?, stage: Byte) : super(2, completion) {
        this.stage = stage
        this.payload = payload
        this.captured = captured
    }

    /**
     * Stage 9 passes p1 on uncast. Every other stage casts it to CoroutineScope?, so a p1 of another
     * type fails there.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (stage.toInt()) {
        // For stage 9 the receiver is the element to emit, so it stays uncast; create stores it in
        // the copy's payload.
        9 -> (create(p2 as Continuation<Any?>, p1) as SuspendTask2).invokeSuspend(UnitValue.INSTANCE)
        else -> (create(p2 as Continuation<Any?>, p1 as CoroutineScope?) as SuspendTask2).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Each call returns a new instance with started false, so a block can be started again without
     * reusing resume state. Only stages 1 and 9 keep the receiver; the others ignore it.
     */
    override fun create(completion: Continuation<Any?>, receiver: Any?): Continuation<Any?> = when (stage.toInt()) {
        0 -> SuspendTask2(this.payload as ScrollDelta?, this.captured as ScrollNode?, completion, 0.toByte())
        1 -> SuspendTask2(this.captured as SettingsRepository?, completion, 1.toByte()).also { it.payload = receiver }
        2 -> SuspendTask2(this.payload as SettingsRepository?, this.captured as Map<*, *>?, completion, 2.toByte())
        3 -> SuspendTask2(this.payload as SettingsViewModel?, this.captured as String?, completion, 3.toByte())
        4 -> SuspendTask2(this.payload as SnackbarEntry?, this.captured as AccessibilityHelper?, completion, 4.toByte())
        5 -> SuspendTask2(this.payload as ImportViewModel?, this.captured as Uri?, completion, 5.toByte())
        6 -> SuspendTask2(this.payload as ImportViewModel?, this.captured as DocumentSource?, completion, 6.toByte())
        7 -> SuspendTask2(this.payload as AnimationHolder?, this.captured as MotionSpec?, completion, 7.toByte())
        8 -> SuspendTask2(this.captured as DocumentViewModel?, completion, 8.toByte())
        9 -> SuspendTask2(this.captured as ValueSink?, completion, 9.toByte()).also { it.payload = receiver }
        10 -> SuspendTask2(this.payload as RecomposerHost?, this.captured as View?, completion, 10.toByte())
        else -> SuspendTask2(this.payload as CategoriesViewModel?, this.captured as Map<*, *>?, completion, 11.toByte())
    }

    /**
     * Returns COROUTINE_SUSPENDED when a call inside suspends; the coroutine machinery then calls
     * this again with the outcome in result, and the started flag sends control to the resume
     * path.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        return when (this.stage.toInt()) {
            0 -> {
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    val delta = this.payload as ScrollDelta
                    // A sign of -1 flips both axes at once.
                    val sign = if (delta.reverseDirection) -1.0f else 1.0f
                    val dispatcher = (this.captured as ScrollNode).scrollDispatcher
                    // The offset packs x in the high and y in the low 32 bits.
                    val packed = delta.packedOffset
                    // Worked example: if the high half holds the bits of 3.0f and the low half
                    // those of -2.0f, reverseDirection true gives x = -3.0 and y = 2.0, repacked
                    // in the same layout.
                    val x = Float.fromBits((packed shr 32).toInt()) * sign
                    val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                    // The y bits are masked after widening because a negative Int would
                    // sign-extend and overwrite the x half.
                    val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    started = true
                    // started is set before the call, so a resume skips the offset math and only
                    // checks result.
                    if (dispatcher.dispatchScroll(scaled, false, this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                UnitValue.INSTANCE
            }
            1 -> {
                // Reads the stored preferences once; any failure is ignored.
                if (!started) {
                    // This check sits outside the try, so a failure passed in on first entry
                    // propagates, while on resume the check inside the try is caught.
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val loaded = if (started) {
                        ResultChecks.throwOnFailure(result)
                        result
                    } else {
                        val repository = this.captured as SettingsRepository
                        val data = ((repository.dataStore as PreferenceDataStore).source as StoreSource).dataFlow()
                        // payload held the receiver from create and is cleared before suspending;
                        // this body does not read it.
                        this.payload = null
                        started = true
                        val first = FlowOps.first(data, this)
                        if (first === suspended) {
                            return suspended
                        }
                        first
                    }
                    // The loaded preferences are only cast, not kept; the catch of Throwable means
                    // this body ends with unit whatever happens in the read.
                    loaded as StoredPreferences
                } catch (e: Throwable) {
                }
                UnitValue.INSTANCE
            }
            2 -> {
                // The block's value is whatever store.update returns, either the suspended marker
                // or its result, and on resume the result is passed back unchanged.
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val store = (this.payload as SettingsRepository).dataStore as PreferenceDataStore
                    // Wraps the captured map in the edit block that EditTransform then hands to
                    // store.update.
                    val edit = NotesCoroutineTask(this.captured as Map<*, *>, null, 9.toByte())
                    started = true
                    store.update(EditTransform(edit, null, 1.toByte()), this)
                }
            }
            3 -> {
                val viewModel = this.payload as SettingsViewModel
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        val settings = viewModel.settings
                        val option = this.captured as String
                        // isDefault is true when a RecognitionOption built from the string is
                        // among the defaults; the match depends on RecognitionOption's equality.
                        val isDefault = RecognitionOption.defaults.contains(RecognitionOption(option))
                        started = true
                        if (SettingsRepository.saveDefaultRecognition(settings, option, isDefault, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val state = viewModel.uiState
                    // Re-reads the state and retries whenever another writer changed it between
                    // the read and compareAndSet, so no concurrent update is lost.
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(value,
                            SettingsUiState.copyWith(value as SettingsUiState, null, null, false,
                                    "Could not save the default recognition.", 15)))
                }
                UnitValue.INSTANCE
            }
            4 -> {
                val entry = this.payload as SnackbarEntry?
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // A null entry ends the block at once with no delay and no dismissal.
                    if (entry == null) {
                        return UnitValue.INSTANCE
                    }
                    val duration = entry.visuals.duration
                    val helper = this.captured as AccessibilityHelper?
                    val ordinal = duration.ordinal
                    var timeout = Long.MAX_VALUE
                    // The duration's ordinal sets the base: 0 gives 4000 ms, 1 gives 10000 ms, 2
                    // gives Long.MAX_VALUE.
                    val baseTimeout: Long = when (ordinal) {
                        0 -> 4000L
                        1 -> 10000L
                        2 -> Long.MAX_VALUE
                        else -> {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                    }
                    // Timeout rules: with no helper, or below API 29, or with an unbounded base,
                    // the base is used. On API 29 and up with a finite base, the recommended value
                    // replaces it. If that value is Int.MAX_VALUE, the timeout stays
                    // Long.MAX_VALUE. Example: ordinal 0 on API 28 waits 4000 ms; on API 30 with a
                    // recommendation of 6000 it waits 6000 ms.
                    if (helper != null) {
                        val manager: AccessibilityManager = (helper as AndroidAccessibilityHelper).manager
                        // Bounding the base below Int.MAX_VALUE keeps the toInt conversion from
                        // overflowing.
                        if (baseTimeout < 2147483647L && Build.VERSION.SDK_INT >= 29) {
                            // Adjusts the timeout to the user's accessibility setting for icon and text content.
                            val recommended = AccessibilityCompat.recommendedTimeoutMillis(manager, baseTimeout.toInt(), 3)
                            if (recommended != Int.MAX_VALUE) {
                                timeout = recommended.toLong()
                            }
                        } else {
                            timeout = baseTimeout
                        }
                    } else {
                        timeout = baseTimeout
                    }
                    started = true
                    if (Delays.delay(timeout, this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // entry is non-null here because a null entry returned before the delay.
                val pending = entry!!.result
                // Completes with Dismissed only if nothing completed the result during the delay,
                // so an earlier outcome is kept.
                if (pending.currentState() is IncompleteState) {
                    pending.complete(DismissResult.Dismissed)
                }
                UnitValue.INSTANCE
            }
            5 -> {
                val viewModel = this.payload as ImportViewModel
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The state is updated before the import starts, so observers see the change
                    // while importFrom runs.
                    val state = viewModel.uiState
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(value, ImportUiState.copyWith(value as ImportUiState, true, null, null, false, 12)))
                    val uri = this.captured as Uri
                    started = true
                    if (viewModel.importFrom(uri, this) === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            6 -> {
                val loaded = if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val check = SourceCheckBlock(this.captured as DocumentSource, null, 1.toByte())
                    started = true
                    // The source check runs on the IO dispatcher; its Boolean comes back either
                    // directly or as result on resume.
                    val value = CoroutineOps.withContext(IoDispatcher.INSTANCE, check, this)
                    if (value === suspended) {
                        return suspended
                    }
                    value
                }
                val available = loaded as Boolean
                val state = (this.payload as ImportViewModel).uiState
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, ImportUiState.copyWith(value as ImportUiState, false, null, null, available, 7)))
                UnitValue.INSTANCE
            }
            7 -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = (this.payload as AnimationHolder).animatable as AnimatableValue
                    started = true
                    // Animates toward 0.0f using the captured MotionSpec; the block ends when the
                    // animation call returns.
                    if (AnimatableValue.animateTo(animatable, 0.0f, this.captured as MotionSpec, this) === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            8 -> {
                val viewModel = this.captured as DocumentViewModel
                val state = viewModel.uiState
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    val target: DocumentViewModel
                    val loaded: Any?
                    if (started) {
                        target = this.payload as DocumentViewModel
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        val documents = viewModel.repository.documents as Flow<DocumentContent>
                        // The view model is kept in payload before suspending, so the resume path
                        // can find its target.
                        this.payload = viewModel
                        started = true
                        loaded = FlowOps.first(documents, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        target = viewModel
                    }
                    // The loaded document is stored on the view model before the UI state is built
                    // from viewModel.document.
                    target.document = loaded as DocumentContent
                    state.updateState(null, DocumentUiState(viewModel.document, 12))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(value, DocumentUiState.copyWith(value as DocumentUiState, null, false, false, DocumentMode.READ, 5)))
                }
                UnitValue.INSTANCE
            }
            9 -> {
                val element = this.payload
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = this.captured as ValueSink
                    // payload is cleared before emit, so this instance does not keep the element
                    // while suspended.
                    this.payload = null
                    started = true
                    if (sink.emit(element, this) === suspended) {
                        return suspended
                    }
                }
                UnitValue.INSTANCE
            }
            10 -> {
                val recomposer = this.payload as RecomposerHost
                val view = this.captured as View
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                }
                try {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        started = true
                        // Suspends until the recomposer's state flow yields a value that the
                        // ShutdownPredicate accepts.
                        val value = FlowOps.firstMatching(recomposer.stateFlow, ShutdownPredicate(2, null, 1.toByte()), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Detach the composition context even when waiting fails.
                    if (ViewCompositionTags.compositionContextOf(view) === recomposer) {
                        // The tag is cleared only if it still points at this recomposer, so a
                        // context attached later is left alone.
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                // The same check runs on the success path, so the view is detached whether the
                // wait ends normally or with an error.
                if (ViewCompositionTags.compositionContextOf(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                UnitValue.INSTANCE
            }
            else -> {
                val viewModel = this.payload as CategoriesViewModel
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    // The update passing true runs once on first entry, before the save is
                    // attempted.
                    val state = viewModel.uiState
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(value, CategoriesUiState.copyWith(value as CategoriesUiState, null, null, true, null, 7)))
                }
                try {
                    try {
                        if (started) {
                            ResultChecks.throwOnFailure(result)
                        } else {
                            val settings = viewModel.settings
                            val categories = this.captured as Map<*, *>
                            started = true
                            // started is set before the save, so a resume only checks result and
                            // then falls through to the success message.
                            if (settings.saveCategories(categories, this) === suspended) {
                                return suspended
                            }
                        }
                        val state = viewModel.uiState
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(value,
                                CategoriesUiState.copyWith(value as CategoriesUiState, null, null, false,
                                        "Zettelkasten categories saved.", 15)))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A non-cancellation exception from the save becomes the error message and
                        // does not propagate further.
                        val state = viewModel.uiState
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(value,
                                CategoriesUiState.copyWith(value as CategoriesUiState, null, null, false,
                                        "Could not save categories. Nothing was changed.", 15)))
                    }
                } catch (e: Throwable) {
                    // Clear the saving flag before the failure propagates.
                    val state = viewModel.uiState
                    // Reached for cancellation and other throwables rethrown from the inner block;
                    // the state is updated before the throwable propagates.
                    do {
                        val value = state.value
                    } while (!state.compareAndSet(value, CategoriesUiState.copyWith(value as CategoriesUiState, null, null, false, null, 23)))
                    throw e
                }
                val state = viewModel.uiState
                // Runs after both the success path and a caught exception, so the state is updated
                // the same way whichever message was set.
                do {
                    val value = state.value
                } while (!state.compareAndSet(value, CategoriesUiState.copyWith(value as CategoriesUiState, null, null, false, null, 23)))
                UnitValue.INSTANCE
            }
        }
    }
}
