// Stand-in for kotlinx.collections.immutable.PersistentList.Builder: a mutable copy that builds a new PersistentList.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class PersistentListBuilder extends ArrayList {
    public PersistentListBuilder(Collection items) {
        super(items);
    }

    public final PersistentList build() {
        // Always a new list; the kotlinx builder returns the original list when nothing has
        // changed.
        return new PersistentList(this);
    }
}
