/*
 * addAllTo reports whether any add changed target; adding only duplicates to a set returns false.
 */
package unnamed;

import java.util.Collection;

/** Mutable collection operators of the standard library. */
public final class MutableListOps {
    private MutableListOps() {
    }

    public static boolean addAllTo(Iterable items, Collection target) {
        boolean changed = false;
        for (Object item : items) {
            changed |= target.add(item);
        }
        return changed;
    }
}
