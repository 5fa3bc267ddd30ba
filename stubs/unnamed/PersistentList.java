// Stand-in for kotlinx.collections.immutable.PersistentList (bundled in compose-runtime): an unchangeable list
// whose changes return new lists.
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class PersistentList extends AbstractList {
    private final Object[] items;

    public PersistentList(Collection items) {
        // Every change copies all items into a new array, while the kotlinx list shares structure
        // between versions, so each change here costs time linear in the size.
        this.items = items.toArray();
    }

    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int size() {
        return items.length;
    }

    public final int getSize() {
        return items.length;
    }

    public final PersistentListBuilder builder() {
        return new PersistentListBuilder(this);
    }

    public final PersistentList added(Object element) {
        PersistentListBuilder b = builder();
        b.add(element);
        return b.build();
    }

    public final PersistentList addedAll(Collection elements) {
        if (elements.isEmpty()) return this;
        PersistentListBuilder b = builder();
        b.addAll(elements);
        return b.build();
    }

    public final PersistentList addAt(int index, Object element) {
        PersistentListBuilder b = builder();
        b.add(index, element);
        return b.build();
    }

    public final PersistentList removeAt(int index) {
        PersistentListBuilder b = builder();
        b.remove(index);
        return b.build();
    }

    public final PersistentList replacedAt(int index, Object element) {
        PersistentListBuilder b = builder();
        b.set(index, element);
        return b.build();
    }

    public final PersistentList removeAll(Function1 predicate) {
        PersistentListBuilder b = builder();
        b.removeIf(e -> (Boolean) predicate.invoke(e));
        return b.size() == items.length ? this : b.build();
    }
}
