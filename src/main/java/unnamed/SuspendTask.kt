/*
 * Holds thirteen unrelated suspending bodies in one coroutine class, and tag chooses the body in
 * invoke, create and invokeSuspend alike. A caller builds a template holding the captured values.
 * invoke casts the receiver, asks create for a fresh copy of the same tag carrying those values,
 * and starts it with Unit. invokeSuspend runs straight through until a suspending call returns
 * COROUTINE_SUSPENDED. On resume it re-enters the same branch with resumed set and finishes with
 * the delivered result. The four untyped fields are reused differently per tag, so create and
 * invokeSuspend must agree on which field holds which value.
 */
package unnamed

import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.function.Consumer

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.SharingCommand

/**
 * Suspend lambda shared by several call sites; [tag] selects which body runs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Stays false until a body makes its suspending call. On re-entry, true means result carries
     * that call's outcome rather than the start signal. Each branch sets it just before the call.
     */
    var resumed: Boolean = false
    /**
     * Values 0 through 11 have their own branches. Any other value falls to the listener body, and
     * create stamps 12 on that copy.
     */
    val tag: Byte
    /**
     * firstArg and secondArg are set only by the constructors. Their types depend on tag, as the
     * casts in create show.
     */
    val firstArg: Any?
    val secondArg: Any?
    var holder: Any? = null
    /**
     * Holds the invoke receiver copied in by create, the first of four constructor values, or a
     * value saved across suspension: the callback in tag 3, the Function0 in tag 7 or the model in
     * tag 8.
     */
    var pending: Any? = null

    /**
     * Four-value form: the arguments fill pending, holder, firstArg and secondArg in that order.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        completion: Continuation<Any?>?,
        tag: Byte
    ) : super(2, completion) {
        this.tag = tag
        pending = arg0
        holder = arg1
        firstArg = arg2
        secondArg = arg3
    }

    /**
     * Three-value form leaves pending null. create fills it from the receiver where the tag needs
     * it, and tags 7 and 8 fill it themselves before suspending.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        completion: Continuation<Any?>?,
        tag: Byte
    ) : super(2, completion) {
        this.tag = tag
        holder = arg0
        firstArg = arg1
        secondArg = arg2
    }

    /**
     * Two-value form leaves holder and pending null. Tag 3 later uses holder for its event ref.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        completion: Continuation<Any?>?,
        tag: Byte
    ) : super(2, completion) {
        this.tag = tag
        firstArg = arg0
        secondArg = arg1
    }

    /**
     * Each branch casts the first argument to the receiver type its tag expects, then builds and
     * runs a copy.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val a = Unit
        return when (tag) {
            0.toByte() -> {
                val c = p1 as InputViewOwner
                (create(p2 as Continuation<*>, c) as SuspendTask).invokeSuspend(a)
                // For tag 0 the copy's own return value is dropped, and the caller receives
                // COROUTINE_SUSPENDED.
                COROUTINE_SUSPENDED
            }
            1.toByte(), 2.toByte(), 7.toByte(), 8.toByte(), 10.toByte(), 11.toByte() -> {
                val l = p1 as CoroutineScope
                (create(p2 as Continuation<*>, l) as SuspendTask).invokeSuspend(a)
            }
            3.toByte() -> {
                val callback = p1 as Function1<*, *>
                (create(p2 as Continuation<*>, callback) as SuspendTask).invokeSuspend(a)
            }
            4.toByte() -> {
                val mode = p1 as SharingCommand
                (create(p2 as Continuation<*>, mode) as SuspendTask).invokeSuspend(a)
            }
            5.toByte(), 6.toByte() -> {
                val s = p1 as String
                (create(p2 as Continuation<*>, s) as SuspendTask).invokeSuspend(a)
            }
            9.toByte() -> {
                val block = p1 as Function2<*, *, *>
                (create(p2 as Continuation<*>, block) as SuspendTask).invokeSuspend(a)
            }
            else -> {
                val l = p1 as CoroutineScope
                (create(p2 as Continuation<*>, l) as SuspendTask).invokeSuspend(a)
            }
        }
    }

    /**
     * Each branch rebuilds a task of the same tag from this one's fields, cast to the types its
     * invokeSuspend branch reads. For tags 0, 3, 4, 5, 6, 9, 10 and 11 the receiver value becomes
     * pending on the copy. For tags 1, 2, 7, 8 and the fallback it is ignored.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<Unit> {
        val d = completion as Continuation<Any?>
        return when (tag) {
            0.toByte() -> {
                // The three-value form shifts the template's holder, firstArg and secondArg into
                // the same fields of the copy.
                val i = SuspendTask(holder as Function1<*, *>, firstArg as ActionHost, secondArg as ActionState, d, 0.toByte())
                i.pending = value
                i
            }
            1.toByte() -> SuspendTask(pending, holder as SelectionState, firstArg as MutableValueState, secondArg as MutableValueState, d, 1.toByte())
            2.toByte() -> SuspendTask(pending as ScrollCaptureHandler, holder as ScrollCaptureSession, firstArg as Rect, secondArg as Consumer<*>, d, 2.toByte())
            3.toByte() -> {
                val i = SuspendTask(firstArg as Ref.ObjectRef<*>, secondArg as TaskRunner, d, 3.toByte())
                i.pending = value
                i
            }
            4.toByte() -> {
                val i = SuspendTask(holder as ValueFlow, firstArg as StateCell, secondArg as Float?, d, 4.toByte())
                i.pending = value
                i
            }
            5.toByte() -> {
                val i = SuspendTask(firstArg as Uri, secondArg as ImageStore, d, 5.toByte())
                i.pending = value
                i
            }
            6.toByte() -> {
                val i = SuspendTask(firstArg as File, secondArg as ImageStore, d, 6.toByte())
                i.pending = value
                i
            }
            7.toByte() -> SuspendTask(holder as String?, firstArg as PendingActionRunner, secondArg as Function0<*>, d, 7.toByte())
            8.toByte() -> SuspendTask(holder as MutableValueState, firstArg as PendingActionRunner, secondArg as PendingActionModel, d, 8.toByte())
            9.toByte() -> {
                val i = SuspendTask(holder as ArrayList<*>, firstArg as ExportOptions, secondArg as OutputStream, d, 9.toByte())
                i.pending = value
                i
            }
            10.toByte() -> {
                val i = SuspendTask(holder as LifecycleRegistry, firstArg as Lifecycle.State, secondArg as Function2<*, *, *>, d, 10.toByte())
                i.pending = value
                i
            }
            11.toByte() -> {
                val i = SuspendTask(holder as GestureInput, firstArg as Function3<*, *, *, *>, secondArg as GestureHandler, d, 11.toByte())
                i.pending = value
                i
            }
            else -> SuspendTask(pending as Ref.ObjectRef<*>, holder as SessionController, firstArg as ListenerOwner, secondArg as Listener, d, 12.toByte())
        }
    }

    /**
     * Most branches share one shape. With resumed false, the branch checks result, does its setup,
     * sets resumed and makes one suspending call. If that call returns COROUTINE_SUSPENDED, the
     * branch returns it. Otherwise, or on a later resume, it finishes using the call's result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val a = Unit
        val suspended = COROUTINE_SUSPENDED
        when (tag) {
            0.toByte() -> {
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val c = pending as InputViewOwner
                    // Wraps the receiver and the three captured values in a SuspendTaskRunner
                    // tagged 0 and runs it through ScopeSupport.runScoped.
                    val h = SuspendTaskRunner(c, holder as Function1<*, *>, firstArg as ActionHost, secondArg as ActionState, null, 0.toByte())
                    resumed = true
                    if (ScopeSupport.runScoped(h, this) == suspended) return suspended
                }
                // The immediate path and the resumed path both end here and return null after
                // Errors.nothingReturned.
                Errors.nothingReturned()
                return null
            }
            1.toByte() -> {
                val o4 = pending
                val selection = holder as SelectionState
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // If the selection already holds the target in pending, the body returns at
                    // once. Neither the animation nor the callback in secondArg runs.
                    if (o4 == selection.valueState.value) return a
                    val ds: ValueState = firstArg as MutableValueState
                    val a1 = StateReads.version
                    val value = ds.value as SelectionSpec
                    resumed = true
                    // Animates the selection toward pending, using the SelectionSpec read from
                    // firstArg.
                    if (SelectionState.animateTo(selection, o4, value, this) == suspended) return suspended
                }
                val ds: ValueState = secondArg as MutableValueState
                val a1 = StateReads.version
                // After the animation, the optional Function1 in secondArg receives
                // selection.currentValue(). A null value skips the call.
                val value2 = ds.value as Function1<Any?, Any?>?
                if (value2 != null) {
                    value2.invoke(selection.currentValue())
                }
                return a
            }
            2.toByte() -> {
                val o4: Any?
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    o4 = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val a1 = pending as ScrollCaptureHandler
                    val session = holder as ScrollCaptureSession
                    val rect = firstArg as Rect
                    // Copies the Rect edges into IntBounds field for field. For example, Rect(0,
                    // 10, 100, 200) becomes IntBounds(0, 10, 100, 200).
                    val v = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
                    resumed = true
                    o4 = a1.requestCapture(session, v, this)
                    if (o4 == suspended) return suspended
                }
                // Whether it arrived at once or on resume, the returned IntBounds is converted
                // back to a Rect and handed to the Consumer in secondArg.
                val v = o4 as IntBounds
                (secondArg as Consumer<Any?>).accept(Geometry.toAndroidRect(v))
                return a
            }
            3.toByte() -> {
                // The shared ref holds the current event. The loop ends only when that event is a
                // TaskCompleted or a TaskFailed.
                val eventRef = firstArg as Ref.ObjectRef<Any?>
                val callback: Function1<Any?, Any?>
                if (resumed) {
                    val savedEventRef = holder as Ref.ObjectRef<Any?>
                    callback = pending as Function1<Any?, Any?>
                    ResultKt.throwOnFailure(result)
                    // holder was set to eventRef before suspending, so this write updates the same
                    // ref the loop reads.
                    savedEventRef.element = result as TaskEvent?
                } else {
                    ResultKt.throwOnFailure(result)
                    callback = pending as Function1<Any?, Any?>
                }
                while (true) {
                    val o4 = eventRef.element
                    if (o4 is TaskCompleted || o4 is TaskFailed) break
                    val progress = o4 as? TaskProgress
                    // Only TaskProgress events reach the callback. Other events are skipped and
                    // the next one is received.
                    progress?.let { callback.invoke(it) }
                    val events = (secondArg as TaskRunner).events
                    val nextEvent = if (events != null) {
                        // The callback and the ref are saved in fields before receive, because the
                        // resumed branch rebuilds its locals from them.
                        pending = callback
                        holder = eventRef
                        resumed = true
                        val o5 = events.receive(this)
                        if (o5 == suspended) return suspended
                        o5 as TaskEvent?
                    } else null
                    eventRef.element = nextEvent
                }
                return a
            }
            4.toByte() -> {
                val cell = firstArg as StateCell
                val mode = pending as SharingCommand
                if (resumed) {
                    ResultKt.throwOnFailure(result)
                    // Reaching the resumed branch means collectInto has returned, so the body
                    // completes with Unit.
                    return a
                } else {
                    ResultKt.throwOnFailure(result)
                    // The ordinals follow SharingCommand's order: START collects the flow into the
                    // cell, STOP does nothing, and STOP_AND_RESET_REPLAY_CACHE writes secondArg
                    // into the cell.
                    when (mode.ordinal) {
                        0 -> {
                            val flow = holder as ValueFlow
                            resumed = true
                            if (flow.collectInto(cell, this) == suspended) return suspended
                            return a
                        }
                        1 -> return a
                        2 -> {
                            val f = secondArg as Float?
                            if (f == Sentinels.NO_VALUE) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            cell.updateState(null, f)
                            return a
                        }
                    }
                    // An ordinal outside 0 to 2 reaches Errors.noWhenBranch, and the body then
                    // returns null.
                    Errors.noWhenBranch()
                }
                return null
            }
            5.toByte() -> {
                val imageStore = secondArg as ImageStore
                val uri = firstArg as Uri
                val s = pending as String
                val stream: InputStream
                val o4: Any?
                if (resumed) {
                    stream = holder as InputStream
                    // On resume, the stream saved in holder is closed through closeFinally with
                    // the delivered failure before that failure is rethrown.
                    o4 = try {
                        ResultKt.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        try {
                            throw e
                        } finally {
                            Streams.closeFinally(stream, e)
                        }
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // Only content URIs are accepted. A file or http URI fails before any provider
                    // call.
                    if (uri.scheme != "content") {
                        Errors.fail("Choose an image from a gallery or file provider.")
                        return null
                    }
                    val type = imageStore.context.contentResolver.getType(uri)
                    if (type != null && !type.startsWith("image/") && type != "application/octet-stream") {
                        Errors.fail("The selected item is not an image.")
                        return null
                    }
                    // A null stream from the provider ends the body with the same message used
                    // when staging yields nothing.
                    stream = imageStore.context.contentResolver.openInputStream(uri) ?: run {
                        Failures.fail("The image provider could not open this image. Download it locally and choose it again.")
                        return null
                    }
                    o4 = try {
                        // The stream is stored before the suspending call so the resumed branch
                        // can close it.
                        holder = stream
                        resumed = true
                        // Stages the stream for the key in pending into the file given by
                        // pickedImageFile for that key.
                        imageStore.stageImage(stream, s, imageStore.pickedImageFile(s), this)
                    } catch (e: Throwable) {
                        try {
                            throw e
                        } finally {
                            Streams.closeFinally(stream, e)
                        }
                    }
                    if (o4 == suspended) return suspended
                }
                val staged = try {
                    o4 as StagedImage?
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        Streams.closeFinally(stream, e)
                    }
                }
                // On success the stream is closed with no cause. A null StagedImage is then turned
                // into a failure.
                Streams.closeFinally(stream, null)
                if (staged != null) return staged
                Failures.fail("The image provider could not open this image. Download it locally and choose it again.")
                return null
            }
            6.toByte() -> {
                val s = pending as String
                val stream: FileInputStream
                val o4: Any?
                if (resumed) {
                    stream = holder as FileInputStream
                    o4 = try {
                        ResultKt.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        try {
                            throw e
                        } finally {
                            Streams.closeFinally(stream, e)
                        }
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    stream = FileInputStream(firstArg as File)
                    val imageStore = secondArg as ImageStore
                    o4 = try {
                        // The staged copy always goes to a fixed camera-crop.png inside the image
                        // directory for the key, replacing any earlier file of that name.
                        val file = File(imageStore.imageDirectory(s), "camera-crop.png")
                        holder = stream
                        resumed = true
                        imageStore.stageImage(stream, s, file, this)
                    } catch (e: Throwable) {
                        try {
                            throw e
                        } finally {
                            Streams.closeFinally(stream, e)
                        }
                    }
                    if (o4 == suspended) return suspended
                }
                val staged = try {
                    o4 as StagedImage?
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        Streams.closeFinally(stream, e)
                    }
                }
                Streams.closeFinally(stream, null)
                // Unlike tag 5, a null StagedImage is returned as it is rather than turned into a
                // failure.
                return staged
            }
            7.toByte() -> {
                val qt: Function0<Any?>
                if (resumed) {
                    qt = pending as Function0<Any?>
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // A null string in holder ends the body with Unit; neither the runner nor the
                    // Function0 is called.
                    val s = holder as String? ?: return a
                    val xp = firstArg as PendingActionRunner
                    qt = secondArg as Function0<Any?>
                    // Saved so the resumed branch can call it once PendingActionRunner.run
                    // completes.
                    pending = qt
                    resumed = true
                    if (PendingActionRunner.run(xp, s, this) == suspended) return suspended
                }
                // Runs only after the runner returns without failure. A failure is thrown by
                // throwOnFailure first.
                qt.invoke()
                return a
            }
            8.toByte() -> {
                val lr: PendingActionModel
                if (resumed) {
                    lr = pending as PendingActionModel
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val ds: ValueState = holder as MutableValueState
                    val a1: DateTimeFormatter = DateFormats.formatter
                    // Without a pending value in the current PendingActionState, the body returns
                    // Unit and touches nothing.
                    val b1 = (ds.value as PendingActionState).pendingValue ?: return a
                    val xp = firstArg as PendingActionRunner
                    lr = secondArg as PendingActionModel
                    pending = lr
                    resumed = true
                    if (PendingActionRunner.run(xp, b1, this) == suspended) return suspended
                }
                val d = lr.state
                var value: Any?
                do {
                    // Compare-and-set loop: it re-reads the state and retries until it replaces
                    // the exact value it read, so a concurrent update is never overwritten. The
                    // new value comes from copyDefault applied to that read value.
                    value = d.value
                } while (!d.compareAndSet(value, PendingActionState.copyDefault(value as PendingActionState, false, null, null, false, 13)))
                return a
            }
            9.toByte() -> {
                val block = pending as Function2<*, *, *>
                // The export result is returned unchanged. When export suspends, its
                // COROUTINE_SUSPENDED propagates as this body's return.
                return if (resumed) {
                    ResultKt.throwOnFailure(result)
                    result
                } else {
                    ResultKt.throwOnFailure(result)
                    val a1 = ArchiveExporter.INSTANCE
                    val list = holder as ArrayList<*>
                    val s = firstArg as ExportOptions
                    val stream = secondArg as OutputStream
                    resumed = true
                    a1.export(list, s, stream, block, this)
                }
            }
            10.toByte() -> {
                if (!resumed) {
                    ResultKt.throwOnFailure(result)
                    val l = pending as CoroutineScope
                    val a1: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
                    val dispatcher: MainCoroutineDispatcher = MainDispatchers.current.immediate
                    // The StateSyncTask gets the registry, the target Lifecycle.State, the
                    // receiver scope and the block. runWithContext runs it on the immediate main
                    // dispatcher.
                    val syncTask = StateSyncTask(holder as LifecycleRegistry, firstArg as Lifecycle.State, l, secondArg as Function2<*, *, *>, null, 2.toByte())
                    resumed = true
                    if (Coroutines.runWithContext(dispatcher, syncTask, this) == suspended) return suspended
                } else {
                    ResultKt.throwOnFailure(result)
                }
                return a
            }
            11.toByte() -> {
                val k = holder as GestureInput
                if (!resumed) {
                    ResultKt.throwOnFailure(result)
                    val l = pending as CoroutineScope
                    // A PressScope over the input and a GestureLoop carrying the scope, the
                    // Function3 and the handler are driven by Gestures.forEachGesture.
                    val e = PressScope(k)
                    val gestureLoop = GestureLoop(l, e, firstArg as Function3<*, *, *, *>, secondArg as GestureHandler, null)
                    resumed = true
                    if (Gestures.forEachGesture(k, gestureLoop, this) == suspended) return suspended
                } else {
                    ResultKt.throwOnFailure(result)
                }
                return a
            }
            else -> {
                val listener = secondArg as Listener
                val listenerOwner = firstArg as ListenerOwner
                val controller = holder as SessionController
                if (resumed) {
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        // The listener is removed on each way out of this body: a failure before
                        // suspending, a failure delivered on resume, or normal completion.
                        listenerOwner.listeners().remove(listener)
                        throw e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // If the shared ref holds a SessionHandle, its captured field is filled from
                    // controller.config before the session starts.
                    val handle = (pending as Ref.ObjectRef<*>).element as SessionHandle?
                    if (handle != null) {
                        handle.captured = ScopeSupport.capture(controller.config)
                    }
                    try {
                        resumed = true
                        val sessionBlock = SessionBlock(controller, null)
                        val d = context
                        // The current Job is handed to the runner along with the controller and
                        // the session block, and the runner runs on the controller's dispatcher
                        // context.
                        val parentJob = d[kotlinx.coroutines.Job]
                        val o4 = Coroutines.runWithContext(controller.dispatcherContext, SuspendTaskRunner(controller, sessionBlock, parentJob, null, 8.toByte()), this)
                        if (o4 == suspended) return suspended
                    } catch (e: Throwable) {
                        listenerOwner.listeners().remove(listener)
                        throw e
                    }
                }
                // Reached after the session returns at once or after a successful resume. Removal
                // here mirrors the two catch blocks.
                listenerOwner.listeners().remove(listener)
                return a
            }
        }
    }
}
