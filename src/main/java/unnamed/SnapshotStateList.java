/*
 * Observable List stored as a chain of SnapshotStateRecords, each holding an immutable
 * PersistentList plus version counters. Reads take the record readable in the current snapshot and
 * delegate to its list. Most mutations run an optimistic loop: read the version and list under
 * Scopes.SYNC_LOCK, build a new list outside any lock, return early if nothing changed, then under
 * Snapshot.lock get a writable record and call Scopes.trySet with the version that was read. A
 * false trySet restarts from a fresh read, and Snapshot.finish follows every write attempt.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class SnapshotStateList implements Parcelable, StateObject, List, RandomAccess, StateObjectMarker {
    /**
     * Creator that Parcelable uses to rebuild instances from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<SnapshotStateList> CREATOR = new SnapshotStateListCreator();
    /**
     * Head of the record chain; prependStateRecord pushes new heads in front of it.
     */
    public SnapshotStateRecord state;

    /**
     * The first record is tagged with the current snapshot's id. Outside a GlobalSnapshotImpl, a
     * second record with id 1 and the same list is linked behind it.
     */
    public SnapshotStateList(PersistentList list) {
        SnapshotHandle handle = Snapshot.current();
        SnapshotStateRecord record = new SnapshotStateRecord(handle.id(), list);
        if (!(handle instanceof GlobalSnapshotImpl)) {
            SnapshotStateRecord second = new SnapshotStateRecord(1L, list);
            record.next = second;
        }
        this.state = record;
    }

    /**
     * Starts from the shared ExtensionsKt.EMPTY list.
     */
    public SnapshotStateList() {
        this(ExtensionsKt.EMPTY);
    }

    @Override
    public final StateRecord getFirstStateRecord() {
        return this.state;
    }

    /**
     * Returns false without any write when added() yields an equal list. Otherwise it loops until
     * trySet accepts the list built from the version read in the same pass, then returns true.
     */
    @Override
    public final boolean add(Object element) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                // getClass() throws NullPointerException if the head record is null, before the
                // snapshot lookup runs.
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            // The new list is built outside both locks from the immutable list copied inside the
            // first lock.
            PersistentList newList = snapshotList.added(element);
            if (newList.equals(snapshotList)) {
                return false;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                // trySet receives the version captured in the first lock. When it reports false,
                // the loop discards newList and rebuilds from a fresh read.
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            // finish runs after Snapshot.lock is released, on failed attempts as well as
            // successful ones.
            Snapshot.finish(handle, this);
            if (ok) {
                return true;
            }
        } while (true);
    }

    /**
     * Follows the same loop as add. If addedAll leaves the list equal, for example with an empty
     * collection, it returns false and writes nothing.
     */
    @Override
    public final boolean addAll(Collection elements) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            PersistentList newList = snapshotList.addedAll(elements);
            boolean sameList = Intrinsics.areEqual(newList, snapshotList);
            if (sameList) {
                return false;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) {
                return true;
            }
        } while (true);
    }

    /**
     * The given record becomes the new head, with the old head as its next. It must be a
     * SnapshotStateRecord, or the cast throws ClassCastException after next was already set.
     */
    @Override
    public final void prependStateRecord(StateRecord value) {
        value.next = this.state;
        this.state = (SnapshotStateRecord) value;
    }

    /**
     * No read-and-compare step is made and no retry happens. It always writes EMPTY and increments
     * both version and structuralVersion under both locks, even when the list is already empty.
     */
    @Override
    public final void clear() {
        SnapshotStateRecord stateRecord = this.state;
        stateRecord.getClass();
        SnapshotHandle handle;
        synchronized (Snapshot.lock) {
            handle = Snapshot.current();
            SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
            synchronized (Scopes.SYNC_LOCK) {
                writable.value = ExtensionsKt.EMPTY;
                writable.version++;
                writable.structuralVersion++;
            }
        }
        Snapshot.finish(handle, this);
    }

    /**
     * Like the other read methods, this answers from the list in the readable record and takes no
     * lock here.
     */
    @Override
    public final boolean contains(Object element) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.containsAll(elements);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Removes the half-open range [start, end) by clearing a subList of a builder. Example: start
     * 1 and end 3 on [a, b, c, d] give [a, d]. When start equals end the list stays equal and
     * nothing is written.
     */
    public final void removeRange(final int start, final int end) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            final PersistentListBuilder builder = snapshotList.builder();
            builder.subList(start, end).clear();
            PersistentList newList = builder.build();
            boolean sameList = Intrinsics.areEqual(newList, snapshotList);
            if (sameList) {
                return;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) {
                return;
            }
        } while (true);
    }

    @Override
    public final Object get(int index) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.get(index);
    }

    @Override
    public final int indexOf(Object element) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.isEmpty();
    }

    /**
     * Returns a StateListIterator starting at index 0.
     */
    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final int lastIndexOf(Object element) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        return new StateListIterator(this, 0);
    }

    /**
     * Only the first occurrence found by indexOf is removed. An index of -1 keeps the list equal,
     * so the method returns false with no write.
     */
    @Override
    public final boolean remove(Object element) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            int index = snapshotList.indexOf(element);
            PersistentList newList = index != -1 ? snapshotList.removeAt(index) : snapshotList;
            boolean sameList = newList.equals(snapshotList);
            if (sameList) {
                return false;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) {
                return true;
            }
        } while (true);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            // The elements are wrapped in a CollectionFilter with tag 0 and passed to the
            // persistent list's removeAll. An unchanged result returns false.
            PersistentList newList = snapshotList.removeAll(new CollectionFilter(elements, (byte) 0));
            boolean sameList = Intrinsics.areEqual(newList, snapshotList);
            if (sameList) {
                return false;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) {
                return true;
            }
        } while (true);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // Unlike the methods with inline loops, this one delegates to Scopes.updateList with a
        // CollectionFilter tagged 2.
        CollectionFilter collectionFilter = new CollectionFilter(elements, (byte) 2);
        return Scopes.updateList(this, collectionFilter);
    }

    @Override
    public final Object set(int index, Object element) {
        // previous is read by a separate get before the loop, so it may come from a different read
        // than the one the write is based on. An out-of-range index fails here, before any write
        // attempt.
        Object previous = get(index);
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            PersistentList newList = snapshotList.replacedAt(index, element);
            boolean sameList = newList.equals(snapshotList);
            if (sameList) {
                return previous;
            }
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                // This is the only trySet call in the class whose final flag is false; every other
                // mutator passes true.
                ok = Scopes.trySet(writable, snapshotId, newList, false);
            }
            Snapshot.finish(handle, this);
            if (ok) {
                return previous;
            }
        } while (true);
    }

    @Override
    public final int size() {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList snapshotList = readable.value;
        return snapshotList.getSize();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Accepts 0 <= fromIndex <= toIndex <= size(). Example: with size 3, (1, 3) passes and (2,
        // 1) goes to ArgumentChecks.fail. The SubList it returns is backed by this list, not
        // copied.
        boolean valid = fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size();
        if (!valid) {
            ArgumentChecks.fail("fromIndex or toIndex are out of bounds");
        }
        return new SubList(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return Scopes.toArray(this);
    }

    @Override
    public final String toString() {
        SnapshotStateRecord stateRecord = this.state;
        stateRecord.getClass();
        SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(stateRecord);
        PersistentList list = readable.value;
        // This class does not override hashCode, so the suffix is whatever the inherited hashCode
        // returns.
        int identity = hashCode();
        return "SnapshotStateList(value=" + list + ")@" + identity;
    }

    /**
     * Writes the size as an int, then each element in index order through writeValue; an empty
     * list writes only 0. The creator must read the same layout back.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        SnapshotStateRecord readable = Scopes.readableRecord(this);
        PersistentList list = readable.value;
        int size = list.getSize();
        out.writeInt(size);
        int index = 0;
        do {
            if (index >= size) return;
            out.writeValue(list.get(index));
            index++;
        } while (true);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return Scopes.toArray(this, array);
    }

    /**
     * Returns a StateListIterator positioned at the given index.
     */
    @Override
    public final ListIterator listIterator(int index) {
        return new StateListIterator(this, index);
    }

    /**
     * If addAt leaves the list equal, the method returns without a write; otherwise it loops until
     * trySet accepts the new list.
     */
    @Override
    public final void add(int index, Object element) {
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            PersistentList newList = snapshotList.addAt(index, element);
            boolean sameList = newList.equals(snapshotList);
            if (sameList) return;
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) return;
        } while (true);
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        // Delegates to Scopes.updateList with an IndexedAddAll tagged 2 holding the index and the
        // elements.
        IndexedAddAll indexedAddAll = new IndexedAddAll(index, elements, (byte) 2);
        return Scopes.updateList(this, indexedAddAll);
    }

    @Override
    public final Object remove(int index) {
        // As in set, the removed value is read by a separate get before the loop. That value is
        // returned whether or not a write occurs.
        Object previous = get(index);
        do {
            int snapshotId;
            PersistentList snapshotList;
            synchronized (Scopes.SYNC_LOCK) {
                SnapshotStateRecord record = this.state;
                record.getClass();
                SnapshotStateRecord readable = (SnapshotStateRecord) Snapshot.readable(record);
                snapshotId = readable.version;
                snapshotList = readable.value;
            }
            snapshotList.getClass();
            PersistentList newList = snapshotList.removeAt(index);
            boolean sameList = newList.equals(snapshotList);
            if (sameList) return previous;
            SnapshotStateRecord stateRecord = this.state;
            stateRecord.getClass();
            SnapshotHandle handle;
            boolean ok;
            synchronized (Snapshot.lock) {
                handle = Snapshot.current();
                SnapshotStateRecord writable = (SnapshotStateRecord) Snapshot.writable(stateRecord, this, handle);
                ok = Scopes.trySet(writable, snapshotId, newList, true);
            }
            Snapshot.finish(handle, this);
            if (ok) return previous;
        } while (true);
    }
}
