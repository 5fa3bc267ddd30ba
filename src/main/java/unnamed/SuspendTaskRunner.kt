/*
 * Runs one of eleven coroutine tasks, chosen by a one-byte opcode, and all of them share five
 * untyped argument slots (arg0 to arg4) and the started flag. invoke never runs the receiver
 * itself: it asks create for a fresh copy holding the same slots and then calls invokeSuspend on
 * that copy, which dispatches to one run method. A task that can suspend sets started and saves
 * any needed locals into arg0 or arg1 before its suspending call, passing this as the
 * continuation. When that call resumes the runner, invokeSuspend takes the started branch and
 * reads those values back.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.Properties
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope

/**
 * Coroutine body shared by several tasks. [opcode] selects the task that runs.
 * [started] marks a task that has already suspended once, except for opcode 1,
 * where it carries the caller's flag.
 */
class SuspendTaskRunner : CoroutineLambda, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction, it picks both the run method in invokeSuspend and the constructor
     * shape in create. Every value outside 0 to 9 lands in runAnimation, and create rebuilds such
     * a runner with opcode 10.
     */
    @JvmField
    val opcode: Byte

    /**
     * Set only by constructors. Each task casts the slots to the types it expects, so a slot
     * filled in the wrong order fails with ClassCastException only when that task runs.
     */
    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    @JvmField
    val arg4: Any?

    // arg0 and arg1 also hold values that must survive a suspension.
    @JvmField
    var arg1: Any? = null

    /**
     * For opcodes 0, 4, 8, 9 and 10, create stores the value passed to invoke here. Tasks 5, 6, 8
     * and 10 also overwrite it just before suspending, so that their resume branch can recover a
     * local (the properties, the stream, the job or the scroll target).
     */
    @JvmField
    var arg0: Any? = null

    /**
     * False on every copy made by create, except for opcode 1. A call to invokeSuspend that finds
     * it true is a resume: that call skips all setup and only inspects the result.
     */
    @JvmField
    var started: Boolean = false

    /**
     * The only typed constructor, used just for opcode 1. It puts the camera-entry values into the
     * slots and keeps resumed in started instead of in a slot.
     */
    constructor(
        state: PreviewState,
        resumed: Boolean,
        context: Context,
        navigator: Navigator,
        firstValue: MutableValue,
        secondValue: MutableValue,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        opcode = 1
        arg0 = state
        started = resumed
        arg1 = context
        arg2 = navigator
        arg3 = firstValue
        arg4 = secondValue
    }

    /**
     * Leaves arg0 and arg1 null. create uses this form for opcodes 5, 8 and 10, whose tasks write
     * arg1 only just before they suspend.
     */
    constructor(arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation<Any?>?, opcode: Byte) : super(2, completion) {
        this.opcode = opcode
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Leaves arg0 null. create uses this form for opcodes 0, 4, 6 and 9; for 0, 4 and 9 it then
     * fills arg0 from invoke's value, and task 6 fills it later with the stream.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation<Any?>?, opcode: Byte) : super(2, completion) {
        this.opcode = opcode
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * Copies all five slots. create uses this form for opcodes 2, 3 and 7, whose tasks read arg0
     * as input.
     */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, completion: Continuation<Any?>?, opcode: Byte) : super(2, completion) {
        this.opcode = opcode
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
    }

    /**
     * The second argument must be a Continuation, or the cast throws. Opcode 0 always reports
     * COROUTINE_SUSPENDED and opcode 1 always returns Unit, whatever their task returned. Every
     * other opcode passes through the task's own return, which is either the suspension marker or
     * the final value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (opcode.toInt()) {
            0 -> {
                (create(completion as Continuation<Any?>, value) as SuspendTaskRunner).invokeSuspend(unit)
                SuspendMarker.COROUTINE_SUSPENDED
            }
            // runCameraEntry never suspends and always returns Unit, so this answer matches what
            // it produces.
            1 -> {
                (create(completion as Continuation<Any?>, value) as SuspendTaskRunner).invokeSuspend(unit)
                unit
            }
            else -> (create(completion as Continuation<Any?>, value) as SuspendTaskRunner).invokeSuspend(unit)
        }
    }

    /**
     * Builds a fresh runner with the same opcode bound to the given completion, which gives each
     * run its own slots and a cleared started flag. Opcodes 0, 4, 8, 9 and 10 keep value in arg0;
     * all other opcodes drop it.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (opcode.toInt()) {
            0 -> {
                val runner = SuspendTaskRunner(arg1, arg2, arg3, arg4, completion, 0.toByte())
                runner.arg0 = value
                runner
            }
            // started is passed through here, so the caller's flag survives the copy instead of
            // being reset to false.
            1 -> SuspendTaskRunner(
                arg0 as PreviewState,
                started,
                arg1 as Context,
                arg2 as Navigator,
                arg3 as MutableValue,
                arg4 as MutableValue,
                completion
            )
            2 -> SuspendTaskRunner(arg0, arg1, arg2, arg3, arg4, completion, 2.toByte())
            3 -> SuspendTaskRunner(arg0, arg1, arg2, arg3, arg4, completion, 3.toByte())
            4 -> {
                val runner = SuspendTaskRunner(arg1, arg2, arg3, arg4, completion, 4.toByte())
                runner.arg0 = value
                runner
            }
            5 -> SuspendTaskRunner(arg2, arg3, arg4, completion, 5.toByte())
            6 -> SuspendTaskRunner(arg1, arg2, arg3, arg4, completion, 6.toByte())
            7 -> SuspendTaskRunner(arg0, arg1, arg2, arg3, arg4, completion, 7.toByte())
            8 -> {
                val runner = SuspendTaskRunner(arg2, arg3, arg4, completion, 8.toByte())
                runner.arg0 = value
                runner
            }
            9 -> {
                val runner = SuspendTaskRunner(arg1, arg2, arg3, arg4, completion, 9.toByte())
                runner.arg0 = value
                runner
            }
            else -> {
                val runner = SuspendTaskRunner(arg2, arg3, arg4, completion, 10.toByte())
                runner.arg0 = value
                runner
            }
        }
    }

    /**
     * Runs once from invoke with Unit, and again whenever a suspending call resumes this runner
     * with its result. Every task first passes that result to Results.throwIfFailure before using
     * it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (opcode.toInt()) {
            0 -> runTaskZero(result)
            1 -> runCameraEntry(result)
            2 -> runFlowTwo(result)
            3 -> runSelection(result)
            4 -> runLaunch(result)
            5 -> runProperties(result)
            6 -> runExport(result)
            7 -> runRouteCheck(result)
            8 -> runRecomposer(result)
            9 -> runPlayback(result)
            else -> runAnimation(result)
        }
    }

    /**
     * On the first pass, builds a ViewWrapper from the owner's view, a ListenerAdapter around the
     * callback in arg4, and a TargetHolder. It then tells the listener, stores the wrapper in
     * task.tag, hands this runner to runSession and reports suspension. A resume never returns
     * normally: a failure is rethrown, and a success raises NothingReturnedException. The task
     * therefore ends only by an exception, and task.tag is cleared on that path.
     */
    private fun runTaskZero(result: Any?): Any? {
        val task = arg3 as InputRequestHolder
        val owner = arg1 as InputViewOwner
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                Results.throwIfFailure(result)
                throw NothingReturnedException()
            } catch (e: Throwable) {
                task.tag = null
                throw e
            }
        }
        Results.throwIfFailure(result)
        val scope = arg0 as CoroutineScope
        val view = owner.view
        val binding = TargetHolder(view)
        val wrapper = ViewWrapper(owner.view, ListenerAdapter(arg4 as SessionCallback), binding)
        if (InputFlags.enabled) {
            // Launched in the scope taken from invoke, and only when InputFlags.enabled is set,
            // before the listener is told of the session.
            Launcher.launch(scope, null, SessionTask(task, binding, null, 0.toByte()), 3)
        }
        val listener = arg2 as SessionListener?
        listener?.onSession(wrapper)
        task.tag = wrapper
        try {
            // started is set before runSession, so that resuming this runner takes the resume
            // branch instead of building a second session.
            started = true
            owner.runSession(wrapper, this)
            return suspended
        } catch (e: Throwable) {
            task.tag = null
            throw e
        }
    }

    /**
     * Runs at most once per saved-state store, because the key is set before any launch decision.
     * For example, a first call with resumed false sets the key and launches nothing. A later call
     * with resumed true then finds the key already set and only returns Unit.
     */
    private fun runCameraEntry(result: Any?): Any? {
        Results.throwIfFailure(result)
        val state = arg0 as PreviewState
        val resumed = started
        val store = state.savedStateHandle
        if (store.get("cameraEntryConsumed") != true) {
            store.set(true, "cameraEntryConsumed")
            // Launching needs all three: the caller's flag, an active state, and a camera UI state
            // that has no source yet.
            if (resumed && state.isActive() && (state.cameraUiState.value as CameraUiState).source == null) {
                DispatcherUtils.launch(state, arg1 as Context, arg2 as Navigator, arg3 as MutableValue, arg4 as MutableValue)
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Collects a flow into a FieldCollector that carries fieldState and arg2 to arg4. The flow is
     * built from arg1 through StateReader, then ValueFlow, then FlowOperator. fieldState is
     * released on every way out: a collect that finishes without suspending, a resume, or a
     * failure on either pass.
     */
    private fun runFlowTwo(result: Any?): Any? {
        val fieldState = arg0 as FieldState
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                Results.throwIfFailure(result)
            } catch (e: Throwable) {
                FieldStateSupport.release(fieldState)
                throw e
            }
        } else {
            Results.throwIfFailure(result)
            try {
                val reader = StateReader(arg1, 8.toByte())
                val values = ValueFlow(reader, null)
                val flow = FlowOperator(values, 26.toByte())
                val collector = FieldCollector(fieldState, arg2, arg3, arg4, 1.toByte())
                started = true
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                FieldStateSupport.release(fieldState)
                throw e
            }
        }
        // Reached both when collect finishes without suspending and after a successful resume.
        FieldStateSupport.release(fieldState)
        return UnitValue.INSTANCE
    }

    /**
     * Finds the cursor rectangle at the end of the selection and asks the requester to bring it
     * into view. Any return from that request is dropped, and the task ends with Unit.
     */
    private fun runSelection(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val requester = arg0 as ViewRequester
            val value = arg1 as EditState
            val measure = (arg2 as FieldState).measureConfig
            val layout = (arg3 as LayoutHolder).layout
            val sw = arg4 as OffsetMapping
            started = true
            // The selection end is unpacked from the packed range, then mapped through the offset
            // mapping before the layout is queried.
            var index = sw.index(RangePacking.end(value.selection))
            val rect: Bounds
            // Example: with text "abc" (length 3), index 1 is used as it is. Index 3 is past the
            // last character, so it drops to 2, and the rectangle comes from the last character's
            // position. An index of 0 on empty text takes the fallback below.
            if (index < layout.input.text.value.length) {
                rect = layout.cursorRect(index)
            } else if (index != 0) {
                index--
                rect = layout.cursorRect(index)
            } else {
                // Empty text: a one pixel wide rectangle as tall as a default line.
                val size = TextSizing.defaultTextSize(
                    measure.style as TextStyleSpec,
                    measure.density as DensitySpec,
                    measure.fontResolver as FontResolver
                )
                // The height is the low 32 bits of the packed size, read as an integer and then
                // widened to a float, not read as float bits.
                rect = Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            if (requester.request(rect, this) === suspended) {
                return suspended
            }
        }
        return unit
    }

    /**
     * Forwards events for the key from the source into the producer, through a ForwardingBlock
     * that holds the mapper from arg3 and the handler from arg4. Whatever listen returns is
     * dropped, and the task ends with Unit.
     */
    private fun runLaunch(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val producer = arg0 as ProducerScope<Any?>
            val source = arg1 as EventSource
            val key = arg2 as EventKey
            val block = ForwardingBlock(arg3 as EventMapper, arg4 as EventHandler, producer, null)
            started = true
            if (EventListening.listen(source, key, block, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Reads the job's "selection" properties file and normalizes its strategy name. A built-in
     * name is returned at once as a new RecognitionSelection. Any other name is checked against
     * the current selection from arg4: that selection's strategy must equal the stored name, and
     * its config fingerprint must match the stored configFingerprint.
     */
    private fun runProperties(result: Any?): Any? {
        val key = arg3 as String
        val store = arg2 as JobStore
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val properties: Properties
        val name: String
        val loaded: Any?
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            name = arg1 as String
            properties = arg0 as Properties
            Results.throwIfFailure(result)
            loaded = result
        } else {
            Results.throwIfFailure(result)
            // The cancel check comes first, so a canceled job never touches its file.
            if (store.canceledJobs.has(key)) {
                throw RouteException(
                    "This job was canceled and will not be processed again. Choose the image again to start a new job.",
                    null
                )
            }
            properties = Properties()
            val file = File(store.jobDirectory(key), "selection")
            if (!file.isFile) {
                Failures.checkFailed("Confirm this image again before processing it.")
                return null
            }
            FileInputStream(file).use { stream ->
                properties.load(stream)
            }
            // Example: a file holding only provider=X has no strategy entry, so X is used. A file
            // holding neither key raises RouteException.
            var strategy = properties.getProperty("strategy")
            if (strategy == null) {
                strategy = properties.getProperty("provider")
                if (strategy == null) throw RouteException(
                    "This job has no valid recognition selection. Choose the image again.",
                    null
                )
            }
            name = StrategyNames.normalize(strategy)
            // Built-in names skip both the provider lookup and the fingerprint check.
            if (AllowedHosts.builtIns.contains(AllowedHosts(name))) return RecognitionSelection(name)
            // Locals do not survive the suspension, so properties and name are parked in arg0 and
            // arg1 for the resume branch.
            arg0 = properties
            arg1 = name
            started = true
            loaded = (arg4 as SelectionProvider).current(this)
            if (loaded === suspended) {
                return suspended
            }
        }
        val selection = loaded as RecognitionSelection
        if (selection.strategy == name) {
            // A missing configFingerprint entry reads as null, so it fails this check whenever the
            // computed fingerprint is non-null.
            if (properties.getProperty("configFingerprint") != JobStore.fingerprint(selection.config)) {
                throw RouteException(
                    "The recognition service settings changed or became unavailable after this job was confirmed. Choose the image again to approve a new job.",
                    null
                )
            }
            return selection
        }
        Failures.checkFailed("This job's recognition service is no longer selected. Choose the image again.")
        return null
    }

    /**
     * Opens the destination in "wt" mode, which writes and truncates any existing content. It then
     * runs the writer with a SuspendTask that holds arg3, arg4 and the stream, and returns the
     * outcome. The stream is closed on every path: with the caught exception on failure, and with
     * null on success.
     */
    private fun runExport(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val stream: OutputStream
        val outcome: Any?
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            stream = arg0 as OutputStream
            outcome = try {
                Results.throwIfFailure(result)
                (result as Outcome).value
            } catch (e: Throwable) {
                Closeables.closeWith(stream, e)
                throw e
            }
        } else {
            Results.throwIfFailure(result)
            val destination = arg1 as ExportTarget
            val resolver = destination.resolver
            val uri = destination.uri
            stream = resolver.openOutputStream(uri, "wt")
                ?: run {
                    ErrorReporter.fail("The export destination could not be opened")
                    return null
                }
            val exporter = arg2 as Exporter
            outcome = try {
                val writer = exporter.writer
                val block = SuspendTask(arg3, arg4, stream, null, 9.toByte())
                // The stream is kept in arg0 so that the resume branch can close it.
                arg0 = stream
                started = true
                writer.execute(block, this)
            } catch (e: Throwable) {
                Closeables.closeWith(stream, e)
                throw e
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        val exported = try {
            // This checks the writer's own outcome, so a failed export still closes the stream
            // before rethrowing.
            Results.throwIfFailure(outcome)
            outcome
        } catch (e: Throwable) {
            Closeables.closeWith(stream, e)
            throw e
        }
        Closeables.closeWith(stream, null)
        return exported
    }

    /**
     * Builds a RouteRequest from the current settings value, the target and the marker. The
     * request also receives the source in two positions and a flag that records only whether arg4
     * is non-null. It returns whatever execute returns, and a resume returns its result unchanged.
     */
    private fun runRouteCheck(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val outcome: Any?
        if (started) {
            if (started) {
                Results.throwIfFailure(result)
                outcome = result
            } else {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            Results.throwIfFailure(result)
            val source = arg0 as InputSource
            val request = RouteRequest(
                source,
                (arg1 as RouteConfig).settings.value,
                0,
                source,
                arg2 as RouteTarget,
                arg3 as Marker,
                arg4 != null
            )
            started = true
            val next = request.execute(this)
            outcome = if (next === suspended) suspended else next
        }
        return outcome
    }

    /**
     * Claims the driver for the job of the scope, registers a write observer and adds the driver's
     * info to the shared running set. It then invalidates every scope entry in the known
     * compositions and runs RecomposeLoop in scope. finishRecomposer undoes the claim on every
     * exit after the claim.
     */
    private fun runRecomposer(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val job: Job
        val unregister: Disposer
        if (!started) {
            Results.throwIfFailure(result)
            job = JobLookup.jobOf((arg0 as CoroutineScope).scopeContext())
            val driver = arg2 as RecomposeDriver
            synchronized(driver.stateLock) {
                // A stored close cause is rethrown first. Only after that are the shutdown state
                // and an existing runner checked.
                val failure = driver.closeCause
                if (failure != null) {
                    throw failure
                }
                // Any run state ordered at or below ShuttingDown is rejected.
                if ((driver.runState.value as RunState) <= RunState.ShuttingDown) {
                    throw IllegalStateException("Recomposer shut down")
                }
                if (driver.runnerJob != null) {
                    throw IllegalStateException("Recomposer already running")
                }
                // The job is claimed before the lock is released, so a concurrent second call sees
                // runnerJob set and throws "already running".
                driver.runnerJob = job
                if (driver.deriveState() != null) {
                    RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
                }
            }
            val observer = ComposerCallback(arg2, 22.toByte())
            SnapshotState.advanceGlobal(SnapshotState.noOp)
            synchronized(SnapshotState.lock) {
                SnapshotState.writeObservers = ListOps.appended(SnapshotState.writeObservers, observer)
            }
            unregister = Disposer(observer, 9.toByte())
            // Append this driver's info to the shared linked set of running drivers.
            val info = (arg2 as RecomposeDriver).info
            // Example: on an empty set, info becomes both first and last, with both links at
            // END_OF_CHAIN. On a set holding only A, A's next becomes info, and info gets previous
            // A and next END. If info is already present, next is the current set and the loop
            // exits without writing. A lost compareAndSet re-reads the set and retries.
            do {
                val running = RecomposeDriver.running
                val current = running.value as LinkedSet
                val end = Marker.END_OF_CHAIN
                val links = current.links
                val next: LinkedSet = if (links.containsKey(info)) {
                    current
                } else if (current.isEmpty()) {
                    LinkedSet(info, info, links.put(info, Link(end, end)))
                } else {
                    val last = current.last
                    val link = links.get(last)!! as Link
                    LinkedSet(current.first, info, links.put(last, Link(link.previous, info)).put(info, Link(last, end)))
                }
            } while (current !== next && !running.compareAndSet(current, next))
            val outcome = try {
                val owner = arg2 as RecomposeDriver
                // The compositions are listed under stateLock but invalidated outside it.
                val list = synchronized(owner.stateLock) {
                    owner.knownCompositions()
                }
                val size = list.size
                for (i in 0 until size) {
                    for (item in (list[i] as ComposedTree).slots.items) {
                        val entry = item as? ScopeEntry
                        if (entry != null) {
                            val tree = entry.owner
                            tree?.invalidate(entry, null)
                        }
                    }
                }
                val loop = RecomposeLoop(arg3, arg4, null, 16.toByte())
                // The job and the disposer are parked in arg0 and arg1 so that the resume branch
                // can pass them to finishRecomposer.
                arg0 = job
                arg1 = unregister
                started = true
                Scopes.runInScope(loop, this)
            } catch (e: Throwable) {
                finishRecomposer(job, unregister)
                throw e
            }
            if (outcome === suspended) {
                return suspended
            }
        } else {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            unregister = arg1 as Disposer
            job = arg0 as Job
            try {
                Results.throwIfFailure(result)
            } catch (e: Throwable) {
                finishRecomposer(job, unregister)
                throw e
            }
        }
        finishRecomposer(job, unregister)
        return UnitValue.INSTANCE
    }

    /** Stops observing writes, releases the runner job and removes the driver from the running set. */
    private fun finishRecomposer(job: Job, unregister: Disposer) {
        unregister.dispose()
        val driver = arg2 as RecomposeDriver
        synchronized(driver.stateLock) {
            if (driver.runnerJob === job) {
                driver.runnerJob = null
            }
            if (driver.deriveState() != null) {
                RuntimeChecks.fail("called outside of runRecomposeAndApplyChanges")
            }
        }
        RunningRegistry.remove((arg2 as RecomposeDriver).info)
    }

    /**
     * Runs a PlaybackBlock, built from the scope and arg2 to arg4, through the playback scope in
     * arg1. It drops the block's return and ends with Unit.
     */
    private fun runPlayback(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwIfFailure(result)
        } else {
            Results.throwIfFailure(result)
            val scope = arg0 as CoroutineScope
            val playback = arg1 as PlaybackScope
            val block = PlaybackBlock(scope, arg2 as PlaybackState, arg3 as PlaybackOptions, arg4 as PlaybackListener, null)
            started = true
            if (PlaybackRunner.runWith(playback, block, this) === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }

    /**
     * Scrolls along the session's axis by each drag delta, projected by the mapper, and stops once
     * the current DragEvent in ref is final. Between steps it awaits the next change from the
     * session. Each awaited event is stored in ref and fed to the two velocity trackers, and at
     * most one queued change is merged into it. Then the scroll is repeated.
     */
    private fun runAnimation(result: Any?): Any? {
        val mapper = arg3 as AxisMapper
        val ref = arg4 as Ref.ObjectRef<Any?>
        val session = arg2 as DragSession
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var next: Any?
        var target: Ref.ObjectRef<Any?>
        val scroll: ScrollTarget
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            target = arg1 as Ref.ObjectRef<Any?>
            scroll = arg0 as ScrollTarget
            Results.throwIfFailure(result)
            next = result
        } else {
            Results.throwIfFailure(result)
            scroll = arg0 as ScrollTarget
            val amount = mapper.toFloat(mapper.projectOnAxis((ref.element as DragEvent).delta))
            val axis = session.axis
            // The amount becomes an offset, reversed if the axis needs it, and is scrolled. The
            // amount the scroll reports is projected back onto the axis and consumed.
            axis.consume(axis.projectOnAxis(scroll.scrollBy(axis.reverseIfNeeded(axis.toOffset(amount)), 1)))
            if ((ref.element as DragEvent).isFinal) {
                return UnitValue.INSTANCE
            }
            val changes = session.changes
            // The scroll target and ref are parked in arg0 and arg1, because the resume branch
            // needs both.
            arg0 = scroll
            arg1 = ref
            started = true
            next = Scopes.runInScope(AwaitStep(changes, null, 23.toByte()), this)
            if (next === suspended) {
                return suspended
            }
            target = ref
        }
        while (true) {
            // target is ref on both paths, so the awaited value becomes the current event.
            target.element = next
            val event = ref.element as DragEvent
            val tracker = session.tracker
            val time = event.time
            val delta = event.delta
            // The delta packs the x bits in the high half and the y bits in the low half.
            (tracker.first as AxisTracker).addPoint(Float.fromBits((delta shr 32).toInt()), time)
            (tracker.second as AxisTracker).addPoint(Float.fromBits((delta and 0xffffffffL).toInt()), time)
            // A pending change is first added to both trackers and then merged into the current
            // event, so the next scroll uses the combined delta.
            val change = DragSession.pollChange(session.changes)
            if (change != null) {
                val changeTracker = session.tracker
                val changeTime = change.time
                val changeDelta = change.delta
                (changeTracker.first as AxisTracker).addPoint(Float.fromBits((changeDelta shr 32).toInt()), changeTime)
                (changeTracker.second as AxisTracker).addPoint(Float.fromBits((changeDelta and 0xffffffffL).toInt()), changeTime)
                ref.element = (ref.element as DragEvent).merge(change)
            }
            val amount = mapper.toFloat(mapper.projectOnAxis((ref.element as DragEvent).delta))
            val axis = session.axis
            axis.consume(axis.projectOnAxis(scroll.scrollBy(axis.reverseIfNeeded(axis.toOffset(amount)), 1)))
            if ((ref.element as DragEvent).isFinal) {
                return UnitValue.INSTANCE
            }
            val changes = session.changes
            arg0 = scroll
            arg1 = ref
            started = true
            next = Scopes.runInScope(AwaitStep(changes, null, 23.toByte()), this)
            // An await that completes without suspending loops straight into the new event instead
            // of returning.
            if (next === suspended) {
                break
            }
            target = ref
        }
        return suspended
    }
}
