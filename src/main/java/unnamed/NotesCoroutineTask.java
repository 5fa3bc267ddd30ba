/*
 * One suspending-block class serves many unrelated background jobs, and the byte kind chooses
 * which. The jobs are saving categories or the theme to NotesStorage, ranking notes against a
 * query, deleting a document, running a blocking call that can be interrupted, comparing state
 * revisions, swapping the job held in a slot, and two camera follow-ups. invoke builds a fresh
 * task through create and runs its invokeSuspend at once. Depending on kind, create either makes
 * the received object the new task's state or carries this.state over. Any Throwable raised in
 * invokeSuspend leaves through rethrow unchanged.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

public final class NotesCoroutineTask extends SuspendingBlock implements SuspendFunction2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend. The created task keeps the same
     * kind, except that the default branch creates kind 9.
     */
    public final byte kind;
    /**
     * The receiver the task works on. create sets it from invoke's first argument for kinds 9, 8,
     * 6, 4, 3 and 2, and carries it over from the parent task for kinds 7, 5, 1 and 0.
     */
    public Object state;
    /**
     * The value captured at construction. Depending on kind it is cast to a Map, ThemeMode,
     * String, DocumentRef, ImportViewModel, BlockingTask, StateResult, JobSlot or
     * MutableStateHolder.
     */
    public final Object arg;

    public NotesCoroutineTask(final Object state, final Object arg, final Continuation continuation, final byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.state = state;
        this.arg = arg;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final byte kind = this.kind;
        final kotlin.Unit a = UnitValue.INSTANCE;
        switch (kind) {
            default: {
                final NotesStorage storage = (NotesStorage)o;
                ((NotesCoroutineTask)this.create((Continuation)o2, storage)).invokeSuspend(a);
                return a;
            }
            case 0: {
                ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
                return a;
            }
            case 1: {
                ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
                return a;
            }
            case 8: {
                final NotesStorage storage = (NotesStorage)o;
                ((NotesCoroutineTask)this.create((Continuation)o2, storage)).invokeSuspend(a);
                return a;
            }
            case 7: {
                return ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
            }
            case 6: {
                return ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
            }
            case 5: {
                ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
                return a;
            }
            case 4: {
                return ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
            }
            case 3: {
                return ((NotesCoroutineTask)this.create((Continuation)o2, (StateResult)o)).invokeSuspend(a);
            }
            case 2: {
                return ((NotesCoroutineTask)this.create((Continuation)o2, (kotlinx.coroutines.CoroutineScope)o)).invokeSuspend(a);
            }
        }
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        final byte kind = this.kind;
        final Object arg = this.arg;
        switch (kind) {
            default: {
                final NotesCoroutineTask task = new NotesCoroutineTask((Map)arg, continuation, (byte)9);
                task.state = o;
                return task;
            }
            case 8: {
                final NotesCoroutineTask task = new NotesCoroutineTask((ThemeMode)arg, continuation, (byte)8);
                task.state = o;
                return task;
            }
            case 7: {
                return new NotesCoroutineTask((NotesListUiState)this.state, (String)arg, continuation, (byte)7);
            }
            case 6: {
                final NotesCoroutineTask task = new NotesCoroutineTask((DocumentRef)arg, continuation, (byte)6);
                task.state = o;
                return task;
            }
            case 5: {
                return new NotesCoroutineTask((SearchViewModel)this.state, (ImportViewModel)arg, continuation, (byte)5);
            }
            case 4: {
                final NotesCoroutineTask task = new NotesCoroutineTask((BlockingTask)arg, continuation, (byte)4);
                task.state = o;
                return task;
            }
            case 3: {
                final NotesCoroutineTask task = new NotesCoroutineTask((StateResult)arg, continuation, (byte)3);
                task.state = o;
                return task;
            }
            case 2: {
                final NotesCoroutineTask task = new NotesCoroutineTask((JobSlot)arg, continuation, (byte)2);
                task.state = o;
                return task;
            }
            case 1: {
                return new NotesCoroutineTask((CameraViewModel)this.state, (MutableStateHolder)arg, continuation, (byte)1);
            }
            case 0: {
                return new NotesCoroutineTask((CameraViewModel)this.state, (MutableStateHolder)arg, continuation, (byte)0);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            final byte kind = this.kind;
            final kotlin.Unit a = UnitValue.INSTANCE;
            final Object arg = this.arg;
            switch (kind) {
                default: {
                    final NotesStorage storage = (NotesStorage)this.state;
                    // Each branch starts with Outcomes.throwIfFailed(o), so a failed outcome
                    // passed in aborts the work before anything is read or written.
                    Outcomes.throwIfFailed(o);
                    final PreferenceKey key = PreferenceKeys.CATEGORY_ENTRIES;
                    final Map map = (Map)arg;
                    final JsonCodec json = JsonConfig.JSON;
                    // categories without entries are not stored
                    final LinkedHashMap filtered = new LinkedHashMap();
                    for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                        if (!((List)entry.getValue()).isEmpty()) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }
                    // The LinkedHashMap keeps the input map's iteration order. For {A: [n1], B:
                    // []} only one entry, for A, is encoded.
                    final ArrayList entries = new ArrayList(filtered.size());
                    for (final Map.Entry entry : (Set<Map.Entry>)filtered.entrySet()) {
                        final NoteCategory category = (NoteCategory)entry.getKey();
                        final List value = (List)entry.getValue();
                        entries.add(new NoteCategoryEntry(category, value));
                    }
                    // The whole list is encoded as a single JSON string and stored under one key.
                    storage.put(key, json.encode(new ListCodec(NoteCategoryEntry.Companion.serializer()), entries));
                    return a;
                }
                case 8: {
                    final NotesStorage storage = (NotesStorage)this.state;
                    Outcomes.throwIfFailed(o);
                    // Only the mode's storedValue is persisted, not the enum constant.
                    storage.put(PreferenceKeys.THEME_MODE, ((ThemeMode)arg).storedValue);
                    return a;
                }
                case 7: {
                    Outcomes.throwIfFailed(o);
                    Iterable notes = ((NotesListUiState)this.state).notes;
                    final String query = (String)arg;
                    final ArrayList queryTokens = SearchScoring.tokenize(query);
                    // A query that yields no tokens returns the notes unchanged and in their
                    // original order.
                    if (!queryTokens.isEmpty()) {
                        final ArrayList scored = new ArrayList();
                        int index = 0;
                        for (final Object next : notes) {
                            final int nextIndex = index + 1;
                            // index turns negative only after passing Integer.MAX_VALUE, and that
                            // case is reported as an index overflow.
                            if (index < 0) {
                                ListBuilders.throwIndexOverflow();
                                throw null;
                            }
                            final Note note = (Note)next;
                            final ArrayList titleTokens = SearchScoring.tokenize(note.text);
                            final List tags = note.tags;
                            final String folder = note.zettelkastenCategory.name();
                            // Labels are the note's tags plus its folder name when that name is
                            // non-null. The tokens of all labels are pooled into one list.
                            final ArrayList labels = ListOps.plus(tags, (folder != null) ? ListBuilders.listOfOne(folder) : NoItems.INSTANCE);
                            final ArrayList labelTokens = new ArrayList();
                            final int labelCount = labels.size();
                            int i = 0;
                            while (i < labelCount) {
                                final Object label = labels.get(i);
                                ++i;
                                MutableListOps.addAllTo(SearchScoring.tokenize((String)label), labelTokens);
                            }
                            final int queryCount = queryTokens.size();
                            int inOrder = 0;
                            int lastPosition = -1;
                            int q = 0;
                            double total = 0.0;
                            Number score;
                            // every query token must match; title matches found in order weigh extra
                            while (true) {
                                if (q >= queryCount) {
                                    score = inOrder * 10.0 + total;
                                    break;
                                }
                                final Object queryToken = queryTokens.get(q);
                                ++q;
                                final String token = (String)queryToken;
                                final int titleCount = titleTokens.size();
                                // best keeps this query token's highest similarity, and
                                // bestPosition keeps the title position where it occurred. Only a
                                // strictly higher value replaces them, so ties keep the earlier
                                // position.
                                double best = 0.0;
                                int t = 0;
                                int position = 0;
                                int bestPosition = -1;
                                while (t < titleCount) {
                                    final Object titleToken = titleTokens.get(t);
                                    ++t;
                                    final int nextPosition = position + 1;
                                    if (position < 0) {
                                        ListBuilders.throwIndexOverflow();
                                        throw null;
                                    }
                                    final double similarity = SearchScoring.similarity(token, (String)titleToken);
                                    if (similarity > best) {
                                        bestPosition = position;
                                        best = similarity;
                                    }
                                    position = nextPosition;
                                }
                                final int labelTokenCount = labelTokens.size();
                                int l = 0;
                                while (l < labelTokenCount) {
                                    final Object labelToken = labelTokens.get(l);
                                    ++l;
                                    // Label matches count at 60 percent and set bestPosition to
                                    // -1. A token won by a label therefore neither adds to inOrder
                                    // nor moves lastPosition.
                                    final double weighted = SearchScoring.similarity(token, (String)labelToken) * 0.6;
                                    if (weighted > best) {
                                        best = weighted;
                                        bestPosition = -1;
                                    }
                                }
                                // A query token with no positive match in either the title or the
                                // labels drops the whole note.
                                if (best == 0.0) {
                                    score = null;
                                    break;
                                }
                                // Example: the query "buy milk" against the title "buy fresh
                                // milk", with similarities 1.0 at position 0 and 0.8 at position
                                // 2. The first token only sets lastPosition to 0. The second lies
                                // after it and raises inOrder to 1, giving 1 × 10 + 1.8 = 11.8.
                                if (bestPosition > lastPosition && lastPosition >= 0) {
                                    ++inOrder;
                                }
                                if (bestPosition >= 0) {
                                    lastPosition = bestPosition;
                                }
                                total += best;
                            }
                            ScoredEntry entry;
                            if (score != null) {
                                // The note's original index travels with its score into the
                                // ScoredEntry.
                                entry = new ScoredEntry(note, score.doubleValue(), index);
                            }
                            else {
                                entry = null;
                            }
                            if (entry != null) {
                                scored.add(entry);
                            }
                            index = nextIndex;
                        }
                        // The scored entries are ordered by this comparator, then unwrapped to
                        // notes. Notes that were dropped do not appear in the result.
                        final Iterable sorted = ListOps.sortedWith(scored, new SortComparator(new OpenSourceSorter((byte)17), (byte)9));
                        final ArrayList ranked = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                        for (final ScoredEntry entry : (Iterable<ScoredEntry>)sorted) {
                            ranked.add((Note)entry.first);
                        }
                        notes = ranked;
                    }
                    return notes;
                }
                case 6: {
                    Outcomes.throwIfFailed(o);
                    final DocumentRef document = (DocumentRef)arg;
                    Object deleted;
                    try {
                        // A Throwable from the delete is captured as a FailedOutcome and reported
                        // as false, so the caller gets a Boolean whether or not the call throws.
                        deleted = DocumentsContract.deleteDocument(document.resolver, document.uri);
                    }
                    catch (final Throwable t) {
                        deleted = new FailedOutcome(t);
                    }
                    final Boolean false2 = Boolean.FALSE;
                    return (deleted instanceof FailedOutcome) ? false2 : deleted;
                }
                case 5: {
                    Outcomes.throwIfFailed(o);
                    ((SearchViewModel)this.state).reset();
                    ((ImportViewModel)arg).loadSources();
                    return a;
                }
                case 4: {
                    final kotlinx.coroutines.CoroutineScope session = (kotlinx.coroutines.CoroutineScope)this.state;
                    Outcomes.throwIfFailed(o);
                    // The blocking call is tied to the Job found in the session's context. Its
                    // completion handler is registered before the call starts.
                    final TaskContext context = new TaskContext(session.getCoroutineContext());
                    final BlockingTask task = (BlockingTask)arg;
                    try {
                        if (false) {
                            throw (InterruptedException)null;
                        }
                        final InterruptState interruptState = new InterruptState();
                        interruptState.handle = JobFunctions.onCompletion(JobFunctions.jobOf(context), true, interruptState);
                        // The state word is read with a volatile load. A value of 0 must also pass
                        // a compare-and-swap, and a failed swap re-reads. Values 2 and 3 proceed
                        // directly, and any other value ends in invalidState.
                        while (true) {
                            final Unsafe unsafe = UnsafeAccess.UNSAFE;
                            final long offset = InterruptState.STATE_OFFSET;
                            final int current = unsafe.getIntVolatile(interruptState, offset);
                            if (current != 0) {
                                if (current != 2 && current != 3) {
                                    InterruptState.invalidState(current);
                                    throw null;
                                }
                            }
                            else if (!unsafe.compareAndSwapInt(interruptState, offset, current, 0)) {
                                continue;
                            }
                            try {
                                // clearInterrupt runs in finally, so it happens whether call
                                // returns or throws.
                                return task.call();
                            }
                            finally {
                                interruptState.clearInterrupt();
                            }
                        }
                    }
                    catch (final InterruptedException e) {
                        // An interrupt during the call becomes a CancellationException with the
                        // interrupt as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                }
                case 3: {
                    Outcomes.throwIfFailed(o);
                    final StateResult result = (StateResult)this.state;
                    // True only when this.state is a StateSuccess whose revision is at most arg's.
                    // Revisions 4 and 5 give true, 6 and 5 give false, and a non-success state
                    // gives false without arg being read.
                    return result instanceof StateSuccess && ((StateSuccess)result).revision <= ((StateSuccess)(StateResult)arg).revision;
                }
                case 2: {
                    Outcomes.throwIfFailed(o);
                    final kotlinx.coroutines.CoroutineScope session2 = (kotlinx.coroutines.CoroutineScope)this.state;
                    final JobSlot coroutineHolder = (JobSlot)arg;
                    // The previous job is taken out of the slot, leaving it null, and handed to
                    // the LaunchBlock of the new job.
                    final kotlinx.coroutines.Job jobHandle = (kotlinx.coroutines.Job)coroutineHolder.jobRef.getAndSet(null);
                    final AtomicReference atomicReference = coroutineHolder.jobRef;
                    final kotlinx.coroutines.Job job = UiHelpers.launchJob(session2, null, new LaunchBlock(jobHandle, coroutineHolder, null, (byte)2), 3);
                    // The new job is installed only if the slot is still empty. This returns true
                    // on success and false once another job has filled the slot, and it retries
                    // while the slot stays null.
                    while (true) {
                        if (atomicReference.compareAndSet(null, job)) {
                            return Boolean.TRUE;
                        }
                        if (atomicReference.get() != null) {
                            return Boolean.FALSE;
                        }
                    }
                }
                case 1: {
                    Outcomes.throwIfFailed(o);
                    // Nothing happens while the camera state holds no pending path.
                    final String path = ((CameraUiState)((MutableStateHolder)arg).getValue()).pendingPath;
                    if (path != null) {
                        ((CameraViewModel)this.state).openPath(path);
                    }
                    return a;
                }
                case 0: {
                    Outcomes.throwIfFailed(o);
                    final CameraViewModel controller = (CameraViewModel)this.state;
                    final CameraUiState cameraUiState = (CameraUiState)controller.uiState.getValue();
                    // The camera is closed only when the holder's flag is false, permission was
                    // requested but not granted, and no source is set. The denial message is shown
                    // only when no error is already present, so an existing error is kept.
                    if (!(boolean)((MutableStateHolder)arg).getValue() && cameraUiState.permissionRequested && !cameraUiState.permissionGranted && cameraUiState.source == null) {
                        controller.closeCamera();
                        if (cameraUiState.error == null) {
                            controller.showError("Camera access was denied. Go back and use Gallery or File instead; camera access can be enabled in Android Settings.");
                        }
                    }
                    return a;
                }
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves state null; for the kinds that use o, create assigns it right after construction.
     */
    public NotesCoroutineTask(final Object arg, final Continuation continuation, final byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg = arg;
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
