package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Throws the standard failures of require, check and an exhaustive when. */
public final class Errors {
    private Errors() {
    }

    public static <T> T fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static <T> T illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static <T> T nothingReturned() {
        throw new IllegalStateException("No value was returned.");
    }

    public static <T> T noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static <T> T noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
