/*
 * A fixed-size, read-only view over the array it is given. Writes to that array show through,
 * AbstractList rejects add and set, and an out-of-range index throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.AbstractList;

/**
 * The entries of NoteCategory in declared order (kotlin EnumEntries).
 */
public final class CategoryEntries extends AbstractList<NoteCategory> {
    public final NoteCategory[] values;

    public CategoryEntries(final NoteCategory[] values) {
        this.values = values;
    }

    @Override
    public final NoteCategory get(final int index) {
        return this.values[index];
    }

    @Override
    public final int size() {
        return this.values.length;
    }
}
