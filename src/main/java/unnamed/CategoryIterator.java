/*
 * Walks the entries from index 0, which is the field's default. The size is re-read on every
 * hasNext call. next throws NoSuchElementException past the end, and remove is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a CategoryEntries list; kind 0 is the only kind.
 */
public final class CategoryIterator implements Iterator<Object> {
    public final byte kind;
    public final CategoryEntries entries;
    public int index;

    public CategoryIterator(final CategoryEntries entries, final byte kind) {
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.entries.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the current entry, then advances the index.
        return this.entries.get(this.index++);
    }
}
