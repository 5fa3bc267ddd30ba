/*
 * Static forwards to Kotlin and Java. areEqual treats two nulls as equal, and compareValues orders
 * null before any value. compare uses Float.compare, which puts -0.0 below 0.0 and NaN above
 * everything.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality and comparison. */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
