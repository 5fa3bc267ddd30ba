package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws the standard failures of require, check and an exhaustive when. */
public final class Failures {
    private Failures() {
    }

    public static <T> T fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T checkFailed(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T noMatchingBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
