/*
 * Gives Kotlin code a named-argument copy of the Java NotesListUiState and a typed view of its
 * visible notes. copy passes all eighteen fields positionally in the constructor's order, so any
 * argument left out keeps its current value. For example, state.copy(isLoading = false) changes
 * that field alone.
 */
package unnamed

/**
 * Kotlin copy for the Java NotesListUiState: every argument defaults to the current value.
 */
fun NotesListUiState.copy(
    notes: List<Note> = this.notes,
    isLoading: Boolean = this.isLoading,
    error: UiError? = this.error,
    selectedIds: Set<String> = this.selectedIds,
    pendingDeletionIds: List<String> = this.pendingDeletionIds,
    isDeleting: Boolean = this.isDeleting,
    deletionError: String? = this.deletionError,
    deletedCount: Int? = this.deletedCount,
    zettelkastenEnabled: Boolean = this.zettelkastenEnabled,
    isMoving: Boolean = this.isMoving,
    moveError: String? = this.moveError,
    query: String = this.query,
    categoryFilter: Set<NoteCategory> = this.categoryFilter,
    searchResults: List<Note>? = this.searchResults,
    pendingExportIds: List<String>? = this.pendingExportIds,
    isExporting: Boolean = this.isExporting,
    exportedCount: Int? = this.exportedCount,
    exportError: ExportError? = this.exportError,
): NotesListUiState = NotesListUiState(
    notes, isLoading, error, selectedIds, pendingDeletionIds, isDeleting, deletionError, deletedCount,
    zettelkastenEnabled, isMoving, moveError, query, categoryFilter, searchResults, pendingExportIds,
    isExporting, exportedCount, exportError
)

/**
 * The cast is unchecked: elements are not inspected here, so a wrong element type would only fail
 * where an element is read.
 */
@Suppress("UNCHECKED_CAST")
fun NotesListUiState.visibleNotes(): List<Note> = getVisibleNotes() as List<Note>

