// Stand-in for compose-runtime's StateListIterator: a list iterator that reads and writes through the state list.
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class StateListIterator implements ListIterator {
    public final SnapshotStateList list;
    public int index;
    public int lastIndex = -1;

    public StateListIterator(SnapshotStateList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        lastIndex = index;
        return list.get(index++);
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        lastIndex = --index;
        return list.get(index);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void remove() {
        list.remove(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }

    @Override
    public final void set(Object element) {
        list.set(lastIndex, element);
    }

    @Override
    public final void add(Object element) {
        list.add(index++, element);
        lastIndex = -1;
    }
}
