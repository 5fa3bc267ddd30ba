/*
 * Bound function whose variant byte picks one of twenty unrelated handlers; each casts the bound
 * receiver, and usually the argument, to the types that branch expects. Several handlers change an
 * immutable UI state held in a StateCell by reading the current value, building a modified copy
 * and retrying compareAndSet until no other writer slipped in between. Others launch coroutine
 * jobs, look a value up, or forward a string, error or theme mode to a view model or store. The
 * last branch turns a key event into committed text or an editing command and returns whether the
 * key was consumed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class TaskDispatcher extends BoundFunctionReference implements CoroutineHolder {
    /**
     * Fixed at construction, so an instance always runs the same branch of invoke.
     */
    public final byte variant;

    public TaskDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        variant = b;
    }

    @Override // unnamed.CoroutineHolder
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.receiver;
        // Result of the key branch; it stays false unless text is committed or a mapped command
        // leaves its handled flag true.
        boolean z = false;
        switch (this.variant) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                InteractionNode interactionNode = (InteractionNode) obj2;
                SlotSet activeInteractions = interactionNode.activeInteractions;
                // True only notifies the node that it became active; false launches a job for each
                // tracked interaction when there is an interaction source, then empties the set,
                // drops the pending interaction and notifies deactivation.
                if (booleanValue) {
                    interactionNode.onActivated();
                } else {
                    if (interactionNode.interactionSource != null) {
                        Object[] objArr = activeInteractions.elements;
                        long[] jArr = activeInteractions.metadata;
                        // Each metadata word holds one byte per slot for eight slots; groups 0
                        // through length are scanned.
                        int length = jArr.length - 2;
                        if (length >= 0) {
                            int i = 0;
                            // Each metadata byte below 0x80 marks an occupied slot.
                            while (true) {
                                long j = jArr[i];
                                // Groups that fail this whole-word test are skipped without
                                // examining their bytes one by one.
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Earlier groups read all 8 bytes: i - length is negative, its
                                    // complement is non-negative, and the shift gives 0. For the
                                    // last group i - length is 0, ~0 is -1, the shift gives 1, so
                                    // only 7 bytes are read.
                                    int i2 = 8 - ((~(i - length)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3++) {
                                        if ((255 & j) < 128) {
                                            // Slot index is group times eight plus byte position;
                                            // group 2, byte 3 is element 19.
                                            Interaction interaction = (Interaction) objArr[(i << 3) + i3];
                                            Launcher.launch(interactionNode.coroutineScope(), null, new InteractionJob(interactionNode, interaction, null, (byte) 0), 3);
                                        }
                                        // Moves the next slot's byte into the low eight bits.
                                        j >>= 8;
                                    }
                                    // Only the last group is short, so the scan ends after it.
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                        Interaction pendingInteraction = interactionNode.pendingInteraction;
                        if (pendingInteraction != null) {
                            // The pending interaction gets its own job, built with variant 1
                            // rather than the 0 used for active ones.
                            Launcher.launch(interactionNode.coroutineScope(), null, new InteractionJob(interactionNode, pendingInteraction, null, (byte) 1), 3);
                        }
                    }
                    // Jobs were already given their interaction references, so clearing the set
                    // and the pending field afterwards does not affect them.
                    activeInteractions.clear();
                    interactionNode.pendingInteraction = null;
                    interactionNode.onDeactivated();
                }
                return unit;
            case 1:
                RecognitionSettings recognitionSettings = (RecognitionSettings) obj;
                // getClass throws NullPointerException on a null value, so these calls reject a
                // null argument or receiver up front; the same idiom recurs below.
                recognitionSettings.getClass();
                EngineRequest engineRequest = (EngineRequest) obj2;
                engineRequest.getClass();
                List list = OcrEngines.all;
                // An engine registered for the request's source and the chosen engine id is
                // returned without loading any providers.
                OcrEngine ocrEngine = OcrEngines.find(engineRequest.source, recognitionSettings.engineId);
                if (ocrEngine != null) {
                    return ocrEngine;
                }
                // Otherwise engine providers are discovered through ServiceLoader.
                Iterable load = ServiceLoader.load(OcrEngineProvider.class);
                load.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = load.iterator();
                Object obj3 = null;
                if (it.hasNext()) {
                    Casts.fail(it.next());
                    List list2 = AllowedHosts.defaults;
                    throw null;
                }
                new HashSet();
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                if (it2.hasNext()) {
                    Casts.fail(it2.next());
                    throw null;
                }
                Iterator it3 = arrayList2.iterator();
                // With no candidate engine left, the request fails with a RouteException rather
                // than returning null.
                if (!it3.hasNext()) {
                    throw new RouteException("The selected recognition is not available in this build.", null);
                }
                it3.next().getClass();
                EngineErrors.unavailable();
                return obj3;
            case 2:
                // Unwraps the host string and hands it to the camera view model; case 4 does
                // exactly the same.
                String str = ((AllowedHosts) obj).value;
                str.getClass();
                ((CameraViewModel) obj2).select(str);
                return unit;
            case 3:
                ImageState imageState = (ImageState) obj;
                imageState.getClass();
                CameraViewModel job2 = (CameraViewModel) obj2;
                job2.getClass();
                StateCell uiState = job2.uiState;
                // An image arriving while processing is under way, or before a source is chosen,
                // is ignored.
                if (!((CameraUiState) uiState.getValue()).processing && ((CameraUiState) uiState.getValue()).source != null) {
                    // The view model handles the image before the state records it.
                    job2.onImage(imageState);
                    Object value = uiState.getValue();
                    // On a failed compareAndSet the loop re-reads the state and rebuilds the copy
                    // from it, so a concurrent change is kept rather than overwritten; the same
                    // retry pattern is used by the other state updates below.
                    while (!uiState.compareAndSet(value, CameraUiState.copy$default((CameraUiState) value, null, null, null, imageState, false, false, null, null, null, false, null, null, null, false, false, 32695))) {
                        value = uiState.getValue();
                    }
                }
                return unit;
            case 4:
                String str2 = ((AllowedHosts) obj).value;
                str2.getClass();
                ((CameraViewModel) obj2).select(str2);
                return unit;
            case 5:
                String str3 = (String) obj;
                str3.getClass();
                // Returns whatever the store finds for this key, unchanged.
                return ((ImageStore) obj2).lookup(str3);
            case 6:
                Throwable th = (Throwable) obj;
                ((ErrorSink) obj2).onError(th);
                return unit;
            case 7:
                ThemeMode themeMode = (ThemeMode) obj;
                themeMode.getClass();
                ThemeStore themeStore = (ThemeStore) obj2;
                themeStore.getClass();
                StateCell themeState = themeStore.state;
                // Theme changes are ignored while the store is locked or its access mode is READ.
                if (!((ThemeStoreState) themeState.getValue()).locked && ((ThemeStoreState) themeState.getValue()).access != AccessMode.READ) {
                    // The revision is bumped first so the change sent below carries the new
                    // number: revision 4 becomes 5 and ThemeChange(mode, 5) is sent.
                    themeStore.revision++;
                    Object value2 = themeState.getValue();
                    while (!themeState.compareAndSet(value2, ThemeStoreState.copy$default((ThemeStoreState) value2, themeMode, false, true, null, 2))) {
                        value2 = themeState.getValue();
                    }
                    // trySend does not suspend; when the channel rejects the change, Checks.fail
                    // runs and null is returned instead of Unit.
                    if (themeStore.updates.trySend(new ThemeChange(themeMode, themeStore.revision)) instanceof SendFailure) {
                        Checks.fail("Check failed.");
                        return null;
                    }
                }
                return unit;
            case 8:
                String str4 = (String) obj;
                str4.getClass();
                ThemeViewModel themeViewModel = (ThemeViewModel) obj2;
                themeViewModel.getClass();
                StateCell editorState = themeViewModel.state;
                // Edits are dropped while a save is in progress.
                if (!((ThemeState) editorState.getValue()).saving) {
                    Object value4 = editorState.getValue();
                    // The typed text is stored even when parseColor rejects it, so the field keeps
                    // showing it; only a null result attaches the six-digit hint.
                    while (!editorState.compareAndSet(value4, ThemeState.copy((ThemeState) value4, null, false, null, null, str4, true, Bits.parseColor(str4) == null ? "Enter a six-digit colour such as #123ABC." : null, false, true, false, 1675))) {
                        value4 = editorState.getValue();
                    }
                }
                return unit;
            case 9:
                String str5 = (String) obj;
                str5.getClass();
                ThemeViewModel themeViewModel2 = (ThemeViewModel) obj2;
                themeViewModel2.getClass();
                StateCell editorState2 = themeViewModel2.state;
                if (!((ThemeState) editorState2.getValue()).saving) {
                    Object value5 = editorState2.getValue();
                    // Same saving guard as the colour branch, but this string is stored in another
                    // field with no validation.
                    while (!editorState2.compareAndSet(value5, ThemeState.copy((ThemeState) value5, null, false, null, str5, null, false, null, false, true, false, 1779))) {
                        value5 = editorState2.getValue();
                    }
                }
                return unit;
            case 10:
                String message = (String) obj;
                message.getClass();
                ((SearchViewModel) obj2).showError(message);
                return unit;
            case 11:
                NoteCategory noteCategory = (NoteCategory) obj;
                noteCategory.getClass();
                SearchViewModel searchViewModel = (SearchViewModel) obj2;
                searchViewModel.getClass();
                StateCell notesState = searchViewModel.state;
                // Category toggles are ignored unless the list state is idle.
                if (!((NotesListUiState) notesState.getValue()).isIdle()) {
                    return unit;
                }
                Object value6 = notesState.getValue();
                NotesListUiState notesListUiState = (NotesListUiState) value6;
                while (true) {
                    // Membership is re-checked on each retry, so the toggle applies to the latest
                    // filter: with filter {A}, toggling A gives {} and toggling B gives {A, B}.
                    boolean contains = notesListUiState.categoryFilter.contains(noteCategory);
                    // The new state also passes through pruneState before being stored.
                    if (notesState.compareAndSet(value6, searchViewModel.pruneState(NotesListUiState.copy$default(notesListUiState, null, false, null, null, null, false, null, null, false, false, null, null, contains ? SetOps.minus(notesListUiState.categoryFilter, noteCategory) : SetOps.plus(notesListUiState.categoryFilter, noteCategory), null, null, false, null, null, 258047)))) {
                        return unit;
                    }
                    value6 = notesState.getValue();
                    notesListUiState = (NotesListUiState) value6;
                }
            case 12:
                String str6 = (String) obj;
                str6.getClass();
                SearchViewModel searchViewModel2 = (SearchViewModel) obj2;
                searchViewModel2.getClass();
                StateCell notesState2 = searchViewModel2.state;
                NotesListUiState notesListUiState2 = (NotesListUiState) notesState2.getValue();
                // Selection only happens in the idle state.
                if (notesListUiState2.isIdle()) {
                    List visibleNotes = notesListUiState2.getVisibleNotes();
                    // An empty visible list selects nothing.
                    if (visibleNotes == null || !visibleNotes.isEmpty()) {
                        Iterator it4 = visibleNotes.iterator();
                        // Only select the id when it belongs to a visible note.
                        do {
                            if (!it4.hasNext()) {
                                return unit;
                            }
                        } while (!Intrinsics.areEqual(((Note) it4.next()).id, str6));
                        // Visibility was checked once against the earlier state; retries re-read
                        // the state only to rebuild the copy with the id added to selectedIds.
                        Object value8 = notesState2.getValue();
                        NotesListUiState notesListUiState3 = (NotesListUiState) value8;
                        while (!notesState2.compareAndSet(value8, NotesListUiState.copy$default(notesListUiState3, null, false, null, SetOps.plus(notesListUiState3.selectedIds, str6), null, false, null, null, false, false, null, null, null, null, null, false, null, null, 262135))) {
                            value8 = notesState2.getValue();
                            notesListUiState3 = (NotesListUiState) value8;
                        }
                    }
                }
                return unit;
            case 13:
                // Looks the argument up in the receiver's values and returns the result as is.
                return ((ValueLookup) obj2).values.get(obj);
            case 14:
                ObjectPredicate objectPredicate = (ObjectPredicate) obj2;
                // Delegates straight to the predicate's test.
                return objectPredicate.test(obj);
            case 15:
                ((AcceptAll) obj2).getClass();
                // Accepts any argument, even null; the getClass above only requires a non-null
                // receiver.
                return Boolean.TRUE;
            case 16:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                SettingsViewModel toggleViewModel = (SettingsViewModel) obj2;
                StateCell toggleState = toggleViewModel.state;
                Object value9 = toggleState.getValue();
                SettingsUiState toggleStateValue = (SettingsUiState) value9;
                while (!toggleState.compareAndSet(value9, SettingsUiState.copy$default(toggleStateValue, null, null, booleanValue2, null, 23))) {
                    value9 = toggleState.getValue();
                    toggleStateValue = (SettingsUiState) value9;
                }
                // The save job starts only after the state holds the new value, and runs in the
                // view model's scope.
                Launcher.launch(Scopes.viewModelScope(toggleViewModel), null, new ToggleSaveJob(toggleViewModel, booleanValue2, null, (byte) 1), 3);
                return unit;
            case 17:
                long j2 = ((PackedPoint) obj).packed;
                PointerNode pointerNode = (PointerNode) obj2;
                pointerNode.getClass();
                // Without a ValueMapper provided to this node, the point is ignored.
                ValueMapper valueMapper = (ValueMapper) NodeLocals.currentValueOf(pointerNode, ValueMapperLocal.KEY);
                if (valueMapper == null) {
                    return unit;
                }
                PointCallback pointCallback = new PointCallback(pointerNode, j2);
                // The packed point is given both to the job and to its callback.
                Launcher.launch(pointerNode.coroutineScope(), null, new PointJob(pointerNode, j2, valueMapper, pointCallback, null), 3);
                return unit;
            case 18:
                ((ListenerHub) obj2).listeners.add((CoroutineHolder) obj);
                return unit;
            default:
                KeyEvent keyEvent = ((KeyInput) obj).event;
                KeyInputHandler keyInputHandler = (KeyInputHandler) obj2;
                SelectionMemory selectionMemory = keyInputHandler.selectionMemory;
                boolean z6 = keyInputHandler.editable;
                CommitText commitText;
                // Only key-down events (action 0) with a printable character can produce text; a
                // release or a control character, including the 0 returned for keys without one,
                // goes to command mapping.
                if (keyEvent.getAction() != 0 || Character.isISOControl(keyEvent.getUnicodeChar())) {
                    commitText = null;
                } else {
                    DeadKeyCombiner deadKeyCombiner = keyInputHandler.deadKeys;
                    deadKeyCombiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer num;
                    // A set sign bit marks a dead key such as an accent; clearing it with
                    // MAX_VALUE leaves the accent's code point.
                    if ((Integer.MIN_VALUE & unicodeChar) != 0) {
                        // A dead key is only remembered; it is combined with the next character.
                        deadKeyCombiner.pendingDeadChar = Integer.valueOf(unicodeChar & Integer.MAX_VALUE);
                        num = null;
                    } else {
                        Integer pendingDeadChar = deadKeyCombiner.pendingDeadChar;
                        if (pendingDeadChar == null) {
                            num = Integer.valueOf(unicodeChar);
                        } else {
                            deadKeyCombiner.pendingDeadChar = null;
                            // getDeadChar combines the accent with this character, e.g. an acute
                            // accent and e give é; a result of 0 means no combination, and then
                            // the plain character is committed and the accent is lost.
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar.intValue(), unicodeChar);
                            Integer valueOf = Integer.valueOf(deadChar);
                            if (deadChar == 0) {
                                valueOf = null;
                            }
                            num = valueOf != null ? Integer.valueOf(valueOf.intValue()) : Integer.valueOf(unicodeChar);
                        }
                    }
                    if (num != null) {
                        // appendCodePoint writes characters above U+FFFF as surrogate pairs.
                        commitText = new CommitText(1, new StringBuilder().appendCodePoint(num.intValue()).toString());
                    } else {
                        commitText = null;
                    }
                }
                if (commitText != null) {
                    // A read-only field commits nothing and the key is reported unconsumed.
                    if (z6) {
                        keyInputHandler.apply(Scopes.listOf(commitText));
                        // Committing text forgets the remembered position held in the selection
                        // memory.
                        selectionMemory.rememberedPosition = null;
                        z = true;
                    }
                } else if (KeyEvents.type(keyEvent) == 2) {
                    KeyCommand r = KeyMappings.DEFAULT.map(keyEvent);
                    if (r != null) {
                        // Text-editing commands are refused in a read-only field, and false is
                        // returned.
                        if (r.editsText && !z6) {
                            return Boolean.valueOf(z);
                        }
                        // This flag is passed into the command action; whatever it holds after the
                        // command runs is returned.
                        BooleanHolder handled = new BooleanHolder();
                        handled.value = true;
                        KeyCommandAction keyCommandAction = new KeyCommandAction(r, keyInputHandler, handled, (byte) 22);
                        EditorValue editorValue = keyInputHandler.value;
                        // The command works on a PreparedSelection built from the current value,
                        // offset mapping, current layout and selection memory; its outcome is
                        // compared afterwards.
                        PreparedSelection preparedSelection = new PreparedSelection(editorValue, keyInputHandler.offsetMapping, keyInputHandler.layout.currentLayout(), selectionMemory);
                        keyCommandAction.invoke(preparedSelection);
                        boolean b = TextRanges.areEqual(preparedSelection.selection, editorValue.selection);
                        AnnotatedText annotatedText = preparedSelection.text;
                        // onValueChange fires only when the selection or text actually changed, so
                        // a command with no effect produces no update.
                        if (!b || !Intrinsics.areEqual(annotatedText, editorValue.text)) {
                            keyInputHandler.onValueChange.invoke(EditorValue.copy$default(editorValue, annotatedText, preparedSelection.selection, 4));
                        }
                        // The handler status is marked handled for every mapped command, whatever
                        // the returned flag says.
                        keyInputHandler.status.handled = true;
                        z = handled.value;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
