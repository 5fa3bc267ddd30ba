package unnamed;

/**
 * Base of the notes list load error (NotesListUiState.error): a failure with a message, or the
 * interrupted marker.
 */
public interface UiError {
}
