package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws the standard failures of require, check and an exhaustive when. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static <T> T throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
