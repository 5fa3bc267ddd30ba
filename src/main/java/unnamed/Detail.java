/*
 * Singleton UiError: the private constructor keeps INSTANCE the only value, so callers can compare
 * it by identity.
 */
package unnamed;

/**
 * Notes list load error when the load was interrupted (shown with
 * R.string.notes_operation_interrupted).
 */
public final class Detail implements UiError {
    public static final Detail INSTANCE = new Detail();

    private Detail() {
    }

    @Override
    public final String toString() {
        return "Interrupted";
    }
}
