/*
 * Holds two stateless static helpers that share nothing with each other.
 */
package unnamed;

/**
 * Small bit helpers: the changed-flags update of a restarted composable, and the hex colour
 * check of the note editor.
 */
public final class Bits {
    // The low bit of each three-bit argument slot (slots start at bit 1), and the high bit.
    private static final int CHANGED_LOW_BITS = 0x12492492;
    /**
     * Shifting the low bits left by one gives the second bit of each slot. The mask keeps every
     * bit outside these two, including each slot's third bit.
     */
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private Bits() {
    }

    /**
     * The changed flags a restarted composable passes on: an argument known "same" or "different"
     * in the last run is "same" (static) now, so each slot's high bit folds into its low bit.
     */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        // The high bit survives only where its low bit was also set. Worked examples for slot 0:
        // 0x4 becomes 0x2, 0x2 stays 0x2, and 0x6 stays 0x6. Bits under CHANGED_MASK pass through
        // unchanged.
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /**
     * The opaque ARGB colour of a "#RRGGBB" text (six hex digits after the '#'), or null when the
     * text is not one.
     */
    public static Long parseColor(String text) {
        // Surrounding spaces are ignored, but the trimmed text must be exactly seven characters
        // long.
        String s = text.trim();
        if (s.length() != 7 || s.charAt(0) != '#') {
            return null;
        }
        long rgb = 0;
        for (int i = 1; i < 7; i++) {
            // Character.digit accepts upper and lower case, so "#FF8000" and "#ff8000" both give
            // the same value.
            int digit = Character.digit(s.charAt(i), 16);
            if (digit < 0) {
                return null;
            }
            rgb = rgb << 4 | digit;
        }
        // Forces full alpha. For example, "#FF8000" accumulates rgb 0xFF8000 and returns
        // 0xFFFF8000.
        return 0xFF000000L | rgb;
    }
}
