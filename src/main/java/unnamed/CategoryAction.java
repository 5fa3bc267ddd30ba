/*
 * Routes a notes-list item click. While any note is selected, the click goes to the view model's
 * selection. Otherwise the note opens through the callback.
 */
package unnamed;

/**
 * A notes-list item's click (Function1 of the note id), picked by kind: 16 toggles the note's
 * selection while a selection exists, and otherwise opens the note through the callback.
 */
public final class CategoryAction implements CoroutineHolder {
    /**
     * Receives the clicked id while a selection exists.
     */
    public final SearchViewModel viewModel;
    public final CoroutineHolder onOpenNote;
    /**
     * Holds the list's NotesListUiState and is read fresh at every click.
     */
    public final StateValue state;
    public final byte kind;

    public CategoryAction(final SearchViewModel viewModel, final CoroutineHolder onOpenNote, final StateValue state, final byte kind) {
        this.viewModel = viewModel;
        this.onOpenNote = onOpenNote;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            // The switch has only this branch, so every kind behaves the same way.
            default: {
                final String id = (String)o;
                // Reads the current state at click time, so a selection made after the list was
                // composed is respected.
                if (((NotesListUiState)this.state.getValue()).hasSelection()) {
                    this.viewModel.select(id);
                }
                else {
                    this.onOpenNote.invoke(id);
                }
                // Returns the Unit marker that the Function1 contract expects.
                return UnitResult.INSTANCE;
            }
        }
    }
}
