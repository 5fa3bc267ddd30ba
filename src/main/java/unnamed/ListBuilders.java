/*
 * singletonList gives an immutable one-element list; throwIndexOverflow always throws
 * ArithmeticException and never returns.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** List builders of the standard library. */
public final class ListBuilders {
    private ListBuilders() {
    }

    public static List listOfOne(Object item) {
        return Collections.singletonList(item);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
