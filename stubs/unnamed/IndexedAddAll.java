// Stand-in for compose-runtime's SnapshotStateList lambda { it.addAll(index, elements) }.
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class IndexedAddAll implements Function1 {
    public final int index;
    public final Collection elements;
    public final byte variant;

    public IndexedAddAll(int index, Collection elements, byte variant) {
        this.index = index;
        this.elements = elements;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((List) obj).addAll(index, elements);
    }
}
