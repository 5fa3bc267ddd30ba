/*
 * Its one method never returns normally: every call throws IllegalStateException with a fixed
 * message.
 */
package unnamed;

/**
 * The failure of a recognition request that no engine of this build serves.
 */
public final class EngineErrors {
    public static void unavailable() {
        throw new IllegalStateException("The selected recognition is not available in this build.");
    }
}
