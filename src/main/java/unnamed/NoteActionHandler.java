package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One callable whose work is picked by actionId. Each case casts the bound receiver Q to its own
 * type, so actionId must match the receiver given at construction. A mismatch fails with
 * ClassCastException.
 */
public final class NoteActionHandler extends ru0 implements qt0 {
    public final byte actionId;

    public NoteActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte actionId) {
        super(arity, receiver, owner, name, signature, flags);
        this.actionId = actionId;
    }

    @Override
    public final Object a() {
        byte kind = actionId;
        Object result = null;
        kotlin.Unit unit = f73.a;
        Object receiver = Q;
        // Every case returns directly. Cases 9 and 11 return the callee's value, case 0 may return
        // null, and the rest return f73.a.
        switch (kind) {
            case 0:
                {
                    View view = (View) receiver;
                    // x1.h runs only on API 30 and up. Content capture runs only on API 29 and up,
                    // where ContentCaptureSession exists. Below 29, or with no session, the result
                    // is null.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 30) {
                        x1.h(view);
                    }
                    if (sdk >= 29) {
                        ContentCaptureSession session = qd.a(view);
                        if (session != null) {
                            result = new j31(session, view, (byte) 13, false);
                        }
                    }
                    return result;
                }
            case 1:
                {
                    qu viewModel = (qu) receiver;
                    gs2 uiState = viewModel.d;
                    nu current = (nu) uiState.getValue();
                    boolean busy = current.b;
                    List notes = current.a;
                    // Nothing changes unless b, c and f are all false and at least one note
                    // exists.
                    if (!busy && !current.c && !current.f && !notes.isEmpty()) {
                        // Every captured note must have transcription text
                        checkText: {
                            if (!notes.isEmpty()) {
                                Iterator textIterator = notes.iterator();
                                // The loop stops at the first note for which mt2.j0 holds and
                                // reports the error. If it runs off the end, every note passed and
                                // control moves on to the save path below.
                                do {
                                    if (!textIterator.hasNext()) {
                                        break checkText;
                                    }
                                } while (!mt2.j0(((du) textIterator.next()).b));
                                Object value;
                                // This is a compare-and-set retry. It re-reads the state, builds a
                                // copy from that read, and writes only if the state is still that
                                // value, so a concurrent update is never overwritten.
                                while (!uiState.f(value = uiState.getValue(),
                                        nu.a((nu) value, null, false, false, true,
                                        "Every captured note needs transcription text.", 39))) {}
                                return unit;
                            }
                        }
                        ArrayList changed = new ArrayList<>();
                        Iterator noteIterator = notes.iterator();
                        while (noteIterator.hasNext()) {
                            Object item = noteIterator.next();
                            du note = (du) item;
                            // Only notes for which q51.j(text, note.a.d) is false are kept. Their
                            // ids are the only ones passed on.
                            if (!q51.j(note.b, note.a.d)) {
                                changed.add(item);
                            }
                        }
                        ArrayList changedIds = new ArrayList<>(vy.n(changed, 10));
                        int size = changed.size();
                        int index = 0;
                        while (index < size) {
                            Object item = changed.get(index);
                            index++;
                            changedIds.add(((du) item).a.a);
                        }
                        // With no changed note the state is still rewritten, but no work is
                        // launched. Otherwise the state write lands before the coroutine is
                        // launched.
                        if (changedIds.isEmpty()) {
                            Object value;
                            while (!uiState.f(value = uiState.getValue(), nu.a((nu) value, null, false, false, false, null, 15))) {}
                        } else {
                            Object value;
                            while (!uiState.f(value = uiState.getValue(), nu.a((nu) value, null, false, true, false, null, 35))) {}
                            pj1.A(vy.z(viewModel), null, new tb(changedIds, viewModel, null), 3);
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    qu viewModel = (qu) receiver;
                    // Launches only while flag c of the current state is false, so a call made
                    // while c is set does nothing.
                    if (!((nu) viewModel.d.getValue()).c) {
                        pj1.A(vy.z(viewModel), null, new pu(viewModel, null, (byte) 0), 3);
                    }
                    return unit;
                }
            case 3:
                {
                    pv recorder = (pv) receiver;
                    gs2 recorderState = recorder.g;
                    // The job is stored in recorder.j. Elsewhere a new recorder job is launched
                    // only when that field is null or inactive.
                    if (!((mv) recorderState.getValue()).f && ((mv) recorderState.getValue()).c != null) {
                        recorder.j = pj1.A(vy.z(recorder), null, new ov(recorder, null, (byte) 2), 3);
                    }
                    return unit;
                }
            case 4:
                ((pv) receiver).f();
                return unit;
            case 5:
                {
                    pv recorder = (pv) receiver;
                    gs2 recorderState = recorder.g;
                    String id = ((mv) recorderState.getValue()).a;
                    if (id != null) {
                        y60 options = ((mv) recorderState.getValue()).d;
                        if (!((mv) recorderState.getValue()).f && ((mv) recorderState.getValue()).c != null) {
                            recorder.j = pj1.A(vy.z(recorder), null, new j(recorder, id, options, null, (byte) 4), 3);
                        }
                    }
                    return unit;
                }
            case 6:
                ((pv) receiver).f();
                return unit;
            case 7:
                {
                    pv recorder = (pv) receiver;
                    gs2 recorderState = recorder.g;
                    String id = ((mv) recorderState.getValue()).a;
                    // This needs an id, f false and j true. Any one missing makes the call a
                    // no-op.
                    if (id != null && !((mv) recorderState.getValue()).f && ((mv) recorderState.getValue()).j) {
                        recorder.j = pj1.A(vy.z(recorder), null, new h(recorder, id, null, (byte) 8), 3);
                    }
                    return unit;
                }
            case 8:
                ((pv) receiver).h();
                return unit;
            case 9:
                return ((zx2) receiver).x0();
            case 10:
                {
                    // This settles every pending node in one pass, then empties both pending sets
                    // and clears e.
                    hr0 invalidation = (hr0) receiver;
                    tn1 pendingTargets = invalidation.c;
                    tn1 pendingEvents = invalidation.d;
                    pr0 owner = invalidation.a;
                    bs0 activeTarget = owner.f();
                    xr0 inactive = xr0.Inactive;
                    if (activeTarget == null) {
                        // No active target: every pending node becomes inactive
                        Object[] elements = pendingEvents.b;
                        long[] metadata = pendingEvents.a;
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                // The set's metadata packs 8 control bytes per long, and a byte
                                // below 0x80 is a live slot. A group containing any live byte can
                                // never equal the mask, so only groups with none are skipped. The
                                // decimal constant is 0x8080808080808080L as a signed long.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Every group before lastGroup scans 8 slots. lastGroup scans
                                    // 7, because ~(0) >>> 31 is 1. For example, with
                                    // metadata.length 3, group 0 scans 8 slots and group 1 scans
                                    // 7.
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((ar0) elements[(group << 3) + slot]).Z(inactive);
                                        }
                                        // Moves the next control byte into the low 8 bits. Element
                                        // index is group * 8 + slot.
                                        slots >>= 8;
                                    }
                                    // A short count only happens on lastGroup, so the scan ends
                                    // there.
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
                    } else if (activeTarget.c0) {
                        // U0 runs on the target first, and only if it was pending. targetState is
                        // read after that call, so it reflects the call.
                        if (pendingTargets.c(activeTarget)) {
                            activeTarget.U0();
                        }
                        xr0 targetState = activeTarget.T0();
                        if (!activeTarget.P.c0) {
                            y21.b("visitAncestors called on an unattached node");
                        }
                        // Walk the ancestors, updating pending nodes on the way up
                        jl1 node = activeTarget.P;
                        ia1 layoutNode = bc0.S(activeTarget);
                        int depth = 0;
                        while (layoutNode != null) {
                            // Layout nodes and nodes with no bit of 0x1400 in their kind set are
                            // passed over. Each node with bit 0x400 raises depth. Pending nodes up
                            // to the first such node get targetState, and those above it get
                            // ActiveParent.
                            if ((layoutNode.u0.f.S & 0x1400) != 0) {
                                for (; node != null; node = node.T) {
                                    int kindSet = node.R;
                                    if ((kindSet & 0x1400) != 0) {
                                        if ((kindSet & 0x400) != 0) {
                                            depth++;
                                        }
                                        if (node instanceof ar0 && pendingEvents.c(node)) {
                                            if (depth <= 1) {
                                                ((ar0) node).Z(targetState);
                                            } else {
                                                ((ar0) node).Z(xr0.ActiveParent);
                                            }
                                            // A reached node leaves pendingEvents here, so the
                                            // sweep below marks only nodes the walk never reached.
                                            pendingEvents.l(node);
                                        }
                                    }
                                }
                            }
                            // Climbs to the parent layout node and restarts at the head of its
                            // node chain. With no parent, or no chain, node becomes null and the
                            // walk ends.
                            layoutNode = layoutNode.u();
                            if (layoutNode != null) {
                                qr1 nodes = layoutNode.u0;
                                if (nodes != null) {
                                    node = nodes.e;
                                    continue;
                                }
                            }
                            node = null;
                        }
                        // Whatever was not reached becomes inactive
                        Object[] elements = pendingEvents.b;
                        long[] metadata = pendingEvents.a;
                        // This is the same group scan as the no-target case, run over the set
                        // after the walk removed what it reached.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int count = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < count; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            ((ar0) elements[(group << 3) + slot]).Z(inactive);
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
                    // owner.f() is read again here because the updates above may have changed it.
                    if (owner.f() == null || owner.c.T0() == inactive) {
                        owner.c();
                    }
                    // The sets are emptied only after both sweeps, which read them while running.
                    pendingTargets.b();
                    pendingEvents.b();
                    invalidation.e = false;
                    return unit;
                }
            case 11:
                return bs0.X0(((gs0) receiver).k0);
            case 12:
                {
                    c23 reader = (c23) receiver;
                    if (((a23) reader.c.getValue()).d == y13.READ) {
                        reader.e();
                    }
                    return unit;
                }
            case 13:
                {
                    vs1 editor = (vs1) receiver;
                    gs2 editorState = editor.d;
                    ts1 current = (ts1) editorState.getValue();
                    os1 note = current.a;
                    String text = current.d;
                    // Works only with a note present, h false and g null.
                    if (note != null && !current.h && current.g == null) {
                        // For text where mt2.j0 holds, only an error message is set and nothing is
                        // saved.
                        if (mt2.j0(text)) {
                            Object value;
                            while (!editorState.f(value = editorState.getValue(),
                                    ts1.a((ts1) value, null, false, "The note text cannot be empty.", null, null,
                                    false, null, false, false, false, 2043))) {}
                        } else {
                            String selection = current.e;
                            boolean userSelected = current.f;
                            String resolved;
                            // A user selection must resolve through zb0.T. If it does not, el0.g
                            // reports it and the method returns null instead of f73.a.
                            if (userSelected) {
                                resolved = zb0.T(selection);
                                if (resolved == null) {
                                    el0.g("Required value was null.");
                                    return result;
                                }
                            } else {
                                resolved = note.e;
                            }
                            os1 edited = bc0.h(note, text);
                            String derived;
                            if (userSelected) {
                                if (resolved == null) {
                                    el0.m("Required value was null.");
                                    return result;
                                }
                                derived = p21.b(resolved);
                            } else {
                                derived = note.f;
                            }
                            // r21.USER_SELECTED is set only for a user selection. Otherwise the
                            // note keeps its existing q.
                            os1 updated = os1.a(edited, null, resolved, derived, false, userSelected ? r21.USER_SELECTED : note.q, null, 196559);
                            pj1.A(vy.z(editor), null, new h(editor, updated, null, (byte) 24), 3);
                        }
                    }
                    result = unit;
                    return result;
                }
            case 14:
                ((vs1) receiver).e();
                return unit;
            case 15:
                ((vs1) receiver).e();
                return unit;
            case 16:
                ((nv1) receiver).g();
                return unit;
            case 17:
                {
                    gs2 listState = ((nv1) receiver).f;
                    iv1 current = (iv1) listState.getValue();
                    if (current.c() && current.f()) {
                        Object expected;
                        iv1 snapshot;
                        ArrayList ids;
                        // The filter is recomputed on every retry from the same snapshot passed to
                        // the compare-and-set. Kept ids follow the order of snapshot.a and include
                        // only those found in snapshot.d.
                        do {
                            Object value;
                            expected = value = listState.getValue();
                            snapshot = (iv1) value;
                            Iterable items = snapshot.a;
                            ArrayList matching = new ArrayList<>();
                            for (Object item : items) {
                                os1 note = (os1) item;
                                if (snapshot.d.contains(note.a)) {
                                    matching.add(item);
                                }
                            }
                            ids = new ArrayList<>(vy.n(matching, 10));
                            int size = matching.size();
                            int index = 0;
                            while (index < size) {
                                Object item = matching.get(index);
                                index++;
                                ids.add(((os1) item).a);
                            }
                        } while (!listState.f(expected,
                                iv1.a(snapshot, null, false, null, null, ids, false, null, null, false, false, null, null,
                                null, null, null, false, null, null, 262127)));
                    }
                    return unit;
                }
            case 18:
                {
                    gs2 listState = ((nv1) receiver).f;
                    Object value;
                    while (!listState.f(value = listState.getValue(),
                            iv1.a((iv1) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 262079))) {}
                    return unit;
                }
            case 19:
                {
                    gs2 listState = ((nv1) receiver).f;
                    Object value;
                    while (!listState.f(value = listState.getValue(),
                            iv1.a((iv1) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 261119))) {}
                    return unit;
                }
            case 20:
                {
                    gs2 listState = ((nv1) receiver).f;
                    Object value;
                    while (!listState.f(value = listState.getValue(),
                            iv1.a((iv1) value, null, false, null, null, null, false, null, null, false, false, null,
                            null, null, null, null, false, null, null, 131071))) {}
                    return unit;
                }
            case 21:
                {
                    gs2 listState = ((nv1) receiver).f;
                    if (((iv1) listState.getValue()).c()) {
                        Object expected;
                        iv1 snapshot;
                        Set selection;
                        do {
                            Object value;
                            expected = value = listState.getValue();
                            snapshot = (iv1) value;
                            // When b() holds, the selection becomes wj0.P. Otherwise it becomes
                            // every visible id, in visible order, with duplicates dropped by
                            // LinkedHashSet.
                            if (snapshot.b()) {
                                selection = wj0.P;
                            } else {
                                Iterable visible = snapshot.e();
                                LinkedHashSet ids = new LinkedHashSet<>();
                                for (os1 note : (Iterable<os1>) visible) {
                                    ids.add(note.a);
                                }
                                selection = ids;
                            }
                        } while (!listState.f(expected,
                                iv1.a(snapshot, null, false, null, selection, null, false, null, null, false, false, null, null,
                                null, null, null, false, null, null, 262135)));
                    }
                    return unit;
                }
            case 22:
                ((nv1) receiver).l();
                return unit;
            case 23:
                {
                    nv1 listModel = (nv1) receiver;
                    gs2 listState = listModel.f;
                    if (((iv1) listState.getValue()).c()) {
                        Object value;
                        while (!listState.f(value = listState.getValue(),
                                iv1.a((iv1) value, null, false, null, null, null, false, null, null, false, false, null,
                                "", wj0.P, null, null, false, null, null, 255999))) {}
                        // Runs only after the cleared text and selection were written.
                        listModel.m(false);
                    }
                    return unit;
                }
            case 24:
                ((nv1) receiver).e();
                return unit;
            case 25:
                {
                    nv1 listModel = (nv1) receiver;
                    gs2 listState = listModel.f;
                    iv1 current = (iv1) listState.getValue();
                    boolean ready = current.d();
                    // pending is captured before the state is reset to rj0.P. The launched
                    // coroutine gets this captured list, not whatever the state holds later.
                    List pending = current.e;
                    if (ready && !pending.isEmpty()) {
                        Object value;
                        while (!listState.f(value = listState.getValue(),
                                iv1.a((iv1) value, null, false, null, null, rj0.P, true, null, null, false, false,
                                null, null, null, null, null, false, null, null, 261903))) {}
                        listModel.h = pj1.A(vy.z(listModel), null, new og0(pending, listModel, null, (byte) 4), 3);
                    }
                    return unit;
                }
            case 26:
                ((nv1) receiver).e();
                return unit;
            case 27:
                {
                    w82 request = (w82) receiver;
                    request.b.e(request.c, true);
                    return unit;
                }
            // Any actionId of 28 or more, or a negative one, lands here.
            default:
                {
                    gg3 settings = (gg3) receiver;
                    gs2 settingsState = settings.c;
                    if (!((fg3) settingsState.getValue()).d && !((fg3) settingsState.getValue()).a) {
                        Map values = ((fg3) settingsState.getValue()).b;
                        pj1.A(vy.z(settings), null, new vi2(settings, values, null, (byte) 11), 3);
                    }
                    return unit;
                }
        }
    }
}
