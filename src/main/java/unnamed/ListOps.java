/*
 * plus and appended copy into a new ArrayList and leave their inputs unchanged: appended([a, b],
 * c) gives [a, b, c] while the original stays [a, b]. sortedWith returns a new, stably sorted
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** List operators of the standard library. */
public final class ListOps {
    private ListOps() {
    }

    public static ArrayList plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        for (Object item : second) {
            result.add(item);
        }
        return result;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static List appended(List items, Object item) {
        ArrayList result = new ArrayList(items);
        result.add(item);
        return result;
    }
}
