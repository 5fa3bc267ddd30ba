/*
 * Forward to listOf from the standard library; callers get read-only lists.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * listOf(e) and listOf(vararg) of the Kotlin standard library.
 */
public final class Lists {
    public static <T> List<T> singleton(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> asList(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
