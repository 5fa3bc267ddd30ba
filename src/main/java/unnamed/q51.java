package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality. */
public final class q51 {
    private q51() {
    }

    public static boolean j(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
