package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality and failed-check helpers. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
