// Stand-in for compose-runtime's SnapshotStateList lambdas: variant 0 = { it in elements }, 2 = { it.retainAll(elements) }.
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CollectionFilter implements Function1 {
    public final Collection elements;
    public final byte variant;

    public CollectionFilter(Collection elements, byte variant) {
        this.elements = elements;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return elements.contains(obj);
            default:
                return ((List) obj).retainAll(elements);
        }
    }
}
