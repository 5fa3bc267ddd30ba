// Stand-in for androidx.compose.ui.text.TextRange equality: a range is start in the high 32 bits, end in the low.
package unnamed;

public final class TextRanges {
    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    public static long of(int start, int end) {
        return ((long) start << 32) | (end & 4294967295L);
    }
}
