/*
 * Runs one of many small no-argument actions, chosen by actionId and applied to the bound receiver
 * kept by MemberReference. Many actions read a view model's StateCell, decide from that snapshot
 * whether to act, then update the cell in a compareAndSet retry loop, launch a coroutine in the
 * view model's scope with Launcher.launch, or both, and when both the write comes first. Case 10
 * instead flushes pending focus invalidations: when the active target is attached it notifies
 * FocusEventModifierNode instances on that target's ancestor path and sends Inactive to pending
 * ones it did not reach. Several cases only forward to a single view model method.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import androidx.lifecycle.ViewModelKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoteActionHandler extends MemberReference implements NoArgFunction, Scope {
    /**
     * actionId selects the case in invoke(); 0 to 27 have cases and any other value reaches the
     * default, which saves categories.
     */
    public final byte actionId;

    public NoteActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte actionId) {
        super(arity, receiver, owner, name, signature, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        byte kind = actionId;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        // receiver comes from MemberReference and is cast per case, so an actionId paired with the
        // wrong receiver type throws ClassCastException when invoked.
        Object receiver = this.receiver;
        // Every case returns directly. Cases 9 and 11 return the callee's value, case 0 may return
        // null, and the rest return Unit.INSTANCE.
        switch (kind) {
            case 0:
                {
                    View view = (View) receiver;
                    // setImportantForContentCapture runs only on API 30 and up. Content capture runs only on API 29 and up,
                    // where ContentCaptureSession exists. Below 29, or with no session, the result
                    // is null.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 30) {
                        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
                    }
                    if (sdk >= 29) {
                        ContentCaptureSession session = view.getContentCaptureSession();
                        if (session != null) {
                            result = new TaggedPair(session, view, (byte) 13, false);
                        }
                    }
                    return result;
                }
            case 1:
                {
                    NotesViewModel viewModel = (NotesViewModel) receiver;
                    // Every decision in this case reads one snapshot; only the compareAndSet loops
                    // re-read the cell.
                    StateCell uiState = viewModel.state;
                    NotesScreenState current = (NotesScreenState) uiState.getValue();
                    boolean busy = current.loading;
                    List notes = current.items;
                    // Submitting needs a snapshot that is not loading, submitting or completed and
                    // holds at least one note; in any other state the action returns Unit and
                    // writes nothing.
                    if (!busy && !current.submitting && !current.completed && !notes.isEmpty()) {
                        // Every captured note must have transcription text
                        checkText: {
                            if (!notes.isEmpty()) {
                                Iterator textIterator = notes.iterator();
                                // The loop stops at the first note for which StringsKt.isBlank holds and
                                // reports the error. If it runs off the end, every note passed and
                                // control moves on to the save path below.
                                do {
                                    if (!textIterator.hasNext()) {
                                        break checkText;
                                    }
                                } while (!StringsKt.isBlank(((CorrectionItem) textIterator.next()).editedText));
                                Object value;
                                // Each failed compareAndSet re-reads the cell and copies from the
                                // fresh value, so concurrent changes to other fields are kept; the
                                // message is stored through copy and the save below is skipped.
                                while (!uiState.compareAndSet(value = uiState.getValue(),
                                        NotesScreenState.copy((NotesScreenState) value, null, false, false, true,
                                        "Every captured note needs transcription text.", 39))) {}
                                return unit;
                            }
                        }
                        // changed keeps the order of notes. For note A with editedText and
                        // record.text both 'x' and note B with 'y' and 'z', only B is kept and
                        // changedIds becomes [B.record.id].
                        ArrayList changed = new ArrayList<>();
                        Iterator noteIterator = notes.iterator();
                        while (noteIterator.hasNext()) {
                            Object item = noteIterator.next();
                            CorrectionItem note = (CorrectionItem) item;
                            // Only notes for which Intrinsics.areEqual(note.editedText, note.record.text) is false are kept. Their
                            // ids are the only ones passed on.
                            if (!Intrinsics.areEqual(note.editedText, note.record.text)) {
                                changed.add(item);
                            }
                        }
                        // collectionSizeOrDefault returns the list's size here, so changedIds is
                        // sized to hold every changed id without growing.
                        ArrayList changedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(changed, 10));
                        int size = changed.size();
                        int index = 0;
                        while (index < size) {
                            Object item = changed.get(index);
                            index++;
                            changedIds.add(((CorrectionItem) item).record.id);
                        }
                        // With no edited notes, the state is only updated through copy and nothing
                        // is launched. Otherwise the state update finishes before StateSyncTask is
                        // launched with the ids, so the task starts after that write is in the
                        // cell.
                        if (changedIds.isEmpty()) {
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(), NotesScreenState.copy((NotesScreenState) value, null, false, false, false, null, 15))) {}
                        } else {
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(), NotesScreenState.copy((NotesScreenState) value, null, false, true, false, null, 35))) {}
                            Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, new StateSyncTask(changedIds, viewModel, null), 3);
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    NotesViewModel viewModel = (NotesViewModel) receiver;
                    // reviewLoadTask is launched only while submitting is false; the check reads
                    // the state once at call time.
                    if (!((NotesScreenState) viewModel.state.getValue()).submitting) {
                        Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, NotesViewModelKt.reviewLoadTask(viewModel), 3);
                    }
                    return unit;
                }
            case 3:
                {
                    CameraViewModel recorder = (CameraViewModel) receiver;
                    StateCell recorderState = recorder.uiState;
                    // The job is stored in recorder.recognitionJob. Elsewhere a new recorder job is launched
                    // only when that field is null or inactive.
                    if (!((CameraUiState) recorderState.getValue()).processing && ((CameraUiState) recorderState.getValue()).source != null) {
                        // Case 3 passes null for both the strategy id and the options, unlike
                        // cases 5 and 7.
                        recorder.recognitionJob = Launcher.launch(ViewModelKt.getViewModelScope(recorder), null, CaptureTasksKt.recognitionTask(recorder, null, null), 3);
                    }
                    return unit;
                }
            // Cases 4 and 6 both call discard() and differ only in actionId.
            case 4:
                ((CameraViewModel) receiver).discard();
                return unit;
            case 5:
                {
                    CameraViewModel recorder = (CameraViewModel) receiver;
                    StateCell recorderState = recorder.uiState;
                    String id = ((CameraUiState) recorderState.getValue()).strategy;
                    // Without a strategy id nothing launches. With one, the job also needs
                    // processing false and a non-null source, and it receives the current
                    // imageState as its options.
                    if (id != null) {
                        Object options = ((CameraUiState) recorderState.getValue()).imageState;
                        if (!((CameraUiState) recorderState.getValue()).processing && ((CameraUiState) recorderState.getValue()).source != null) {
                            recorder.recognitionJob = Launcher.launch(ViewModelKt.getViewModelScope(recorder), null, CaptureTasksKt.recognitionTask(recorder, id, options), 3);
                        }
                    }
                    return unit;
                }
            case 6:
                ((CameraViewModel) receiver).discard();
                return unit;
            case 7:
                {
                    CameraViewModel recorder = (CameraViewModel) receiver;
                    StateCell recorderState = recorder.uiState;
                    String id = ((CameraUiState) recorderState.getValue()).strategy;
                    // Retrying needs a strategy id, processing false and canRetry set; the task
                    // gets that id and null options, unlike case 5.
                    if (id != null && !((CameraUiState) recorderState.getValue()).processing && ((CameraUiState) recorderState.getValue()).canRetry) {
                        recorder.recognitionJob = Launcher.launch(ViewModelKt.getViewModelScope(recorder), null, CaptureTasksKt.recognitionTask(recorder, id, null), 3);
                    }
                    return unit;
                }
            case 8:
                ((CameraViewModel) receiver).retake();
                return unit;
            case 9:
                return ((BoundGetter) receiver).get();
            case 10:
                {
                    // This settles every pending node in one pass, then empties both pending sets
                    // and clears scheduled.
                    FocusInvalidationManager invalidation = (FocusInvalidationManager) receiver;
                    MutableScatterSet pendingTargets = invalidation.focusTargetNodes;
                    MutableScatterSet pendingEvents = invalidation.focusEventNodes;
                    FocusOwner owner = invalidation.owner;
                    FocusTarget activeTarget = owner.getActiveFocusTarget();
                    FocusStateImpl inactive = FocusStateImpl.Inactive;
                    if (activeTarget == null) {
                        // No active target: every pending node becomes inactive
                        Object[] elements = pendingEvents.elements;
                        long[] metadata = pendingEvents.metadata;
                        // Each metadata long covers eight slots, and an element's index is group *
                        // 8 + slot. lastGroup is metadata.length - 2, so with length 3 groups 0
                        // and 1 are scanned, and with length 1 nothing is.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // count is 8 for every group before lastGroup and 7 for
                                    // lastGroup: with group 1 and lastGroup 1, ~0 >>> 31 is 1, so
                                    // 8 - 1 gives 7, while group 0 gives ~(-1) >>> 31 = 0 and a
                                    // count of 8.
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventModifierNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        // Shifting by 8 moves the next slot's metadata byte into
                                        // the low bits.
                                        slots >>= 8;
                                    }
                                    // Only lastGroup yields a count below 8, so finishing it ends
                                    // the scan.
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    } else if (activeTarget.isAttached) {
                        // invalidateFocus runs first, and only if the target was pending. targetState is
                        // read after that call, so it reflects the call.
                        if (pendingTargets.contains(activeTarget)) {
                            activeTarget.invalidateFocus();
                        }
                        FocusStateImpl targetState = activeTarget.getFocusState();
                        if (!activeTarget.node.isAttached) {
                            DebugUtils.check("visitAncestors called on an unattached node");
                        }
                        // Walk the ancestors, updating pending nodes on the way up
                        ModifierNode node = activeTarget.node;
                        // The walk starts at the target's own modifier node inside its layout
                        // node, not at the head of that chain.
                        LayoutTreeNode layoutNode = DelegatableNodes.requireLayoutNode(activeTarget);
                        int depth = 0;
                        while (layoutNode != null) {
                            // When the tail's aggregateChildKindSet has none of the 0x1400 bits,
                            // the chain is passed over without visiting its nodes; node then moves
                            // to the parent's head below.
                            if ((layoutNode.nodes.tail.aggregateChildKindSet & 0x1400) != 0) {
                                for (; node != null; node = node.parent) {
                                    int kindSet = node.kindSet;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            depth++;
                                        }
                                        // Nodes that are not FocusEventModifierNode, or are not
                                        // pending, still count toward depth but receive nothing.
                                        if (node instanceof FocusEventModifierNode && pendingEvents.contains(node)) {
                                            // depth counts nodes with the 0x400 bit met so far,
                                            // starting at the target's own node. Pending event
                                            // nodes met while depth is 0 or 1 get the target's
                                            // state; from the second such node upward they get
                                            // ActiveParent.
                                            if (depth <= 1) {
                                                ((FocusEventModifierNode) node).onFocusEvent(targetState);
                                            } else {
                                                ((FocusEventModifierNode) node).onFocusEvent(FocusStateImpl.ActiveParent);
                                            }
                                            // Removing a notified node keeps the final sweep from
                                            // also sending it Inactive.
                                            pendingEvents.remove(node);
                                        }
                                    }
                                }
                            }
                            // Once a chain is done the walk moves to the parent layout node and
                            // restarts at its head; it ends when there is no parent, and a parent
                            // with a null chain is passed over with no nodes visited.
                            layoutNode = layoutNode.getParent();
                            if (layoutNode != null) {
                                NodeChain nodes = layoutNode.nodes;
                                if (nodes != null) {
                                    node = nodes.head;
                                    continue;
                                }
                            }
                            node = null;
                        }
                        // Whatever was not reached becomes inactive
                        Object[] elements = pendingEvents.elements;
                        long[] metadata = pendingEvents.metadata;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((FocusEventModifierNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                        }
                                        slots >>= 8;
                                    }
                                    if (count != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                    // The active target is read again because the updates above may have changed it.
                    if (owner.getActiveFocusTarget() == null || owner.rootFocusNode.getFocusState() == inactive) {
                        owner.clearFocus();
                    }
                    // Both sets are cleared and scheduled reset only after every notification
                    // above has been sent.
                    pendingTargets.clear();
                    pendingEvents.clear();
                    invalidation.scheduled = false;
                    return unit;
                }
            case 11:
                return FocusTarget.findFocusTarget(((OwnerView) receiver).focusTarget);
            case 12:
                {
                    DocumentViewModel reader = (DocumentViewModel) receiver;
                    // edit() is called only in READ mode, so the action does nothing in any other
                    // mode.
                    if (((DocumentUiState) reader.uiState.getValue()).mode == DocumentMode.READ) {
                        reader.edit();
                    }
                    return unit;
                }
            case 13:
                {
                    ThemeViewModel editor = (ThemeViewModel) receiver;
                    StateCell editorState = editor.state;
                    ThemeState current = (ThemeState) editorState.getValue();
                    Note note = current.note;
                    String text = current.text;
                    // Saving needs a loaded note, no save in progress and no pending color error;
                    // otherwise nothing is written and the action still returns Unit.
                    if (note != null && !current.saving && current.colorError == null) {
                        // For text where StringsKt.isBlank holds, only an error message is set and nothing is
                        // saved.
                        if (StringsKt.isBlank(text)) {
                            Object value;
                            while (!editorState.compareAndSet(value = editorState.getValue(),
                                    ThemeState.copy((ThemeState) value, null, false, "The note text cannot be empty.", null, null,
                                    false, null, false, false, false, 2043))) {}
                        } else {
                            // inkColorHex and colorEdited come from the same snapshot as the note
                            // and text, read once before any decision.
                            String selection = current.inkColorHex;
                            boolean userSelected = current.colorEdited;
                            String resolved;
                            // A user selection must resolve through InkColors.normalizeHex. If it does not, ErrorUtils.throwIllegalArgument
                            // reports it and the method returns null instead of Unit.INSTANCE.
                            if (userSelected) {
                                resolved = InkColors.normalizeHex(selection);
                                if (resolved == null) {
                                    ErrorUtils.throwIllegalArgument("Required value was null.");
                                    return result;
                                }
                            } else {
                                // Without a user selection the note's stored hex and name are
                                // reused as they are, without normalizing.
                                resolved = note.inkColorHex;
                            }
                            Note edited = CorrectionRecords.withText(note, text);
                            String derived;
                            if (userSelected) {
                                if (resolved == null) {
                                    ErrorUtils.throwIllegalState("Required value was null.");
                                    return result;
                                }
                                // For a user selection the name is derived from the normalized
                                // hex, so it matches the stored value.
                                derived = InkColors.nameOf(resolved);
                            } else {
                                derived = note.inkColorName;
                            }
                            // InkColorOrigin.USER_SELECTED is set only for a user selection.
                            // Otherwise the note keeps its existing origin.
                            Note updated = Note.copy(edited, null, resolved, derived, false, userSelected ? InkColorOrigin.USER_SELECTED : note.inkColorOrigin, null, 196559);
                            // Only this branch launches; blank text and failed color lookups never
                            // reach saveNoteTask.
                            Launcher.launch(ViewModelKt.getViewModelScope(editor), null, CaptureTasksKt.saveNoteTask(editor, updated), 3);
                        }
                    }
                    // Every path that reaches here returns Unit, whether or not a save was
                    // launched.
                    result = unit;
                    return result;
                }
            // Cases 14 and 15 both call toggleEnabled() on the editor.
            case 14:
                ((ThemeViewModel) receiver).toggleEnabled();
                return unit;
            case 15:
                ((ThemeViewModel) receiver).toggleEnabled();
                return unit;
            case 16:
                ((SearchViewModel) receiver).clearQueue();
                return unit;
            case 17:
                {
                    StateCell listState = ((SearchViewModel) receiver).state;
                    NotesListUiState current = (NotesListUiState) listState.getValue();
                    // Nothing changes unless isIdle() and hasSelection() both hold on the snapshot
                    // read here.
                    if (current.isIdle() && current.hasSelection()) {
                        Object expected;
                        NotesListUiState snapshot;
                        ArrayList ids;
                        // The filter is recomputed on every retry from the same snapshot passed to
                        // the compare-and-set. Kept ids follow the order of snapshot.notes and include
                        // only those found in snapshot.selectedIds.
                        do {
                            Object value;
                            expected = value = listState.getValue();
                            snapshot = (NotesListUiState) value;
                            Iterable items = snapshot.notes;
                            ArrayList matching = new ArrayList<>();
                            for (Object item : items) {
                                Note note = (Note) item;
                                // For notes [n1, n2, n3] and selectedIds {n3, n1, n9}, matching is
                                // [n1, n3] and ids is their id list; n9 is dropped because no note
                                // carries it.
                                if (snapshot.selectedIds.contains(note.id)) {
                                    matching.add(item);
                                }
                            }
                            ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
                            int size = matching.size();
                            int index = 0;
                            while (index < size) {
                                Object item = matching.get(index);
                                index++;
                                ids.add(((Note) item).id);
                            }
                        } while (!listState.compareAndSet(expected,
                                NotesListUiState.copy$default(snapshot, null, false, null, null, ids, false, null, null, false, false, null, null,
                                null, null, null, false, null, null, 262127)));
                    }
                    return unit;
                }
            case 18:
                {
                    StateCell listState = ((SearchViewModel) receiver).state;
                    Object value;
                    // Cases 18 to 20 differ only in the copy$default mask; each recopies from the
                    // latest value until compareAndSet succeeds, with no precondition on the
                    // current state.
                    while (!listState.compareAndSet(value = listState.getValue(),
                            NotesListUiState.copy$default((NotesListUiState) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 262079))) {}
                    return unit;
                }
            case 19:
                {
                    StateCell listState = ((SearchViewModel) receiver).state;
                    Object value;
                    while (!listState.compareAndSet(value = listState.getValue(),
                            NotesListUiState.copy$default((NotesListUiState) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 261119))) {}
                    return unit;
                }
            case 20:
                {
                    StateCell listState = ((SearchViewModel) receiver).state;
                    Object value;
                    while (!listState.compareAndSet(value = listState.getValue(),
                            NotesListUiState.copy$default((NotesListUiState) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 131071))) {}
                    return unit;
                }
            case 21:
                {
                    StateCell listState = ((SearchViewModel) receiver).state;
                    // Selection toggles only while isIdle() holds; otherwise the state is left
                    // untouched.
                    if (((NotesListUiState) listState.getValue()).isIdle()) {
                        Object expected;
                        NotesListUiState snapshot;
                        Set selection;
                        do {
                            Object value;
                            expected = value = listState.getValue();
                            snapshot = (NotesListUiState) value;
                            // When b() holds, the selection becomes SetsKt.emptySet(). Otherwise it becomes
                            // every visible id, in visible order, with duplicates dropped by
                            // LinkedHashSet.
                            if (snapshot.allSelected()) {
                                selection = SetsKt.emptySet();
                            } else {
                                // With visible notes whose ids are a, b, a and allSelected()
                                // false, the selection becomes the set {a, b} in that order.
                                Iterable visible = snapshot.getVisibleNotes();
                                LinkedHashSet ids = new LinkedHashSet<>();
                                for (Note note : (Iterable<Note>) visible) {
                                    ids.add(note.id);
                                }
                                selection = ids;
                            }
                        } while (!listState.compareAndSet(expected,
                                NotesListUiState.copy$default(snapshot, null, false, null, selection, null, false, null, null, false, false, null, null,
                                null, null, null, false, null, null, 262135)));
                    }
                    return unit;
                }
            case 22:
                ((SearchViewModel) receiver).refresh();
                return unit;
            case 23:
                {
                    SearchViewModel listModel = (SearchViewModel) receiver;
                    StateCell listState = listModel.state;
                    // While idle, an empty string and an empty set are written through
                    // copy$default, and runSearch(false) is called only after compareAndSet
                    // succeeds, so the search starts from the reset state. A non-idle list is left
                    // alone.
                    if (((NotesListUiState) listState.getValue()).isIdle()) {
                        Object value;
                        while (!listState.compareAndSet(value = listState.getValue(),
                                NotesListUiState.copy$default((NotesListUiState) value, null, false, null, null, null, false, null, null, false, false, null,
                                "", SetsKt.emptySet(), null, null, false, null, null, 255999))) {}
                        listModel.runSearch(false);
                    }
                    return unit;
                }
            case 24:
                ((SearchViewModel) receiver).clearError();
                return unit;
            case 25:
                {
                    SearchViewModel listModel = (SearchViewModel) receiver;
                    StateCell listState = listModel.state;
                    NotesListUiState current = (NotesListUiState) listState.getValue();
                    boolean ready = current.isQuiescent();
                    // pending is captured before the state is reset to CollectionsKt.emptyList(). The launched
                    // coroutine gets this captured list, not whatever the state holds later.
                    List pending = current.pendingDeletionIds;
                    // With nothing pending, or when isQuiescent() is false, the state is not
                    // touched and no job starts. Otherwise the reset is written before the job is
                    // launched and stored in deletionJob.
                    if (ready && !pending.isEmpty()) {
                        Object value;
                        while (!listState.compareAndSet(value = listState.getValue(),
                                NotesListUiState.copy$default((NotesListUiState) value, null, false, null, null, CollectionsKt.emptyList(), true, null, null, false, false,
                                null, null, null, null, null, false, null, null, 261903))) {}
                        listModel.deletionJob = Launcher.launch(ViewModelKt.getViewModelScope(listModel), null, ReviewTasksKt.deleteNotesTask(pending, listModel), 3);
                    }
                    return unit;
                }
            case 26:
                ((SearchViewModel) receiver).clearError();
                return unit;
            case 27:
                {
                    PendingRequest request = (PendingRequest) receiver;
                    request.sink.done(request.key, true);
                    return unit;
                }
            default:
                {
                    CategoriesViewModel settings = (CategoriesViewModel) receiver;
                    StateCell settingsState = settings.uiState;
                    // Categories are saved only while neither saving nor loading is set; the map
                    // reference read here is what SuspendTask2 receives.
                    if (!((CategoriesUiState) settingsState.getValue()).saving && !((CategoriesUiState) settingsState.getValue()).loading) {
                        Map values = ((CategoriesUiState) settingsState.getValue()).categories;
                        Launcher.launch(ViewModelKt.getViewModelScope(settings), null, new SuspendTask2(settings, values, null, (byte) 11), 3);
                    }
                    return unit;
                }
        }
    }
}
