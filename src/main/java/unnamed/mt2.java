package unnamed;

import kotlin.text.StringsKt;

/** String checks. */
public final class mt2 {
    private mt2() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean j0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
