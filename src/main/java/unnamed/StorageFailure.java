/*
 * A UiError holding a failure message, with value equality: two failures with the same text, or
 * both without text, are equal and hash alike, and a null message hashes to 0.
 */
package unnamed;

/**
 * Notes list load error with a message (shown with R.string.notes_load_error).
 */
public final class StorageFailure implements UiError {
    public final String message;

    public StorageFailure(final String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(final Object obj) {
        return this == obj || (obj instanceof StorageFailure && java.util.Objects.equals(this.message, ((StorageFailure)obj).message));
    }

    @Override
    public final int hashCode() {
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
