/*
 * Exposes Kotlin's isBlank to Java: true for empty text and for whitespace only.
 */
package unnamed;

import kotlin.text.StringsKt;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
