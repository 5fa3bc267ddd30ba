/*
 * Forwards to Kotlin's Intrinsics.areEqual, so two nulls count as equal; otherwise the first
 * argument's equals decides.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality. */
public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
