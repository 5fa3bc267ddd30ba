// Stand-in for compose-runtime's SnapshotStateList SubList: a view of [from, to) of the state list.
package unnamed;

import java.util.AbstractList;

public final class SubList extends AbstractList {
    public final SnapshotStateList parent;
    public final int from;
    public int to;

    public SubList(SnapshotStateList parent, int from, int to) {
        this.parent = parent;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object get(int index) {
        // No range check against this view; Compose's SubList checks the index first.
        return parent.get(from + index);
    }

    @Override
    public final int size() {
        return to - from;
    }

    @Override
    public final Object set(int index, Object element) {
        return parent.set(from + index, element);
    }

    @Override
    public final void add(int index, Object element) {
        parent.add(from + index, element);
        to++;
    }

    @Override
    public final Object remove(int index) {
        Object removed = parent.remove(from + index);
        to--;
        return removed;
    }
}
