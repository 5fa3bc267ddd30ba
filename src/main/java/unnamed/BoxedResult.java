/*
 * At runtime a kotlin.Result is either the raw value or a Result.Failure, so an instanceof check
 * tells the two apart.
 */
package unnamed;

import kotlin.Result;

/** A finished outcome boxed for a completion: the raw value, or a kotlin.Result failure. */
public final class BoxedResult {
    public final Object value;

    public BoxedResult(Object value) {
        this.value = value;
    }

    /** The failure's exception, or null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
