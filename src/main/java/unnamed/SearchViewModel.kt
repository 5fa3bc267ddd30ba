/*
 * Holds the notes list screen state in one MutableStateFlow and changes it only through update:
 * loading, a delayed search, selection, category filters, deletion, export and move. A load starts
 * at construction and again after each settings emission. Each finished load remaps search results
 * and selection onto the new notes and searches again for a non-blank query. Search results are
 * written back through pruneState, which also drops selected or pending ids that are no longer
 * visible. Deletion takes two steps: requestDeletion copies the selection into pendingDeletionIds,
 * then confirmDeletion launches deleteNotes, which reloads and removes the deleted ids from the
 * selection.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SearchViewModel(
    internal val repository: SettingsSource,
    private val settings: SettingsRepository? = null,
) : ViewModel() {
    internal val _uiState = MutableStateFlow(
        NotesListUiState(
            emptyList(), true, null, emptySet(), emptyList(), false, null, null, false, false,
            null, "", emptySet(), null, null, false, null, null,
        )
    )

    val uiState: StateFlow<NotesListUiState> = _uiState.asStateFlow()

    /**
     * Only one load runs at a time because startLoading returns while this job is active. A
     * settings emission during a load still updates zettelkastenEnabled but starts no second load.
     */
    private var loadJob: Job? = null

    /**
     * Each refresh cancels the previous search job, so only the latest query's results get
     * written.
     */
    private var refreshJob: Job? = null

    private val ioDispatcher: CoroutineDispatcher = DispatcherProvider.io

    private val workDispatcher: CoroutineDispatcher = BackgroundDispatchers.DEFAULT

    private val config: SearchConfig = SearchConfigs.DEFAULT

    private var retryCount: Int = 0

    init {
        startLoading()
        // zettelkastenEnabled falls back to false when the preference is unset.
        settings?.suggestion?.let { suggestion ->
            viewModelScope.launch {
                suggestion.collect { prefs -> _uiState.update { it.copy(zettelkastenEnabled = prefs[SettingsRepository.ZETTELKASTEN_ENABLED] ?: false) }; startLoading() }
            }
        }
    }

    /**
     * Empties pendingDeletionIds only; the selection and any deletionError are left as they are.
     */
    fun clearError() {
        _uiState.update { it.copy(pendingDeletionIds = emptyList()) }
    }

    fun clearMessages() {
        _uiState.update {
            it.copy(deletionError = null)
        }
    }

    /**
     * Refused while a deletion runs or awaits confirmation, so the selection stays in step with
     * the ids about to be deleted.
     */
    fun clearQueue() {
        if (_uiState.value.isDeleting) return
        if (_uiState.value.pendingDeletionIds.isNotEmpty()) return
        _uiState.update { it.copy(selectedIds = emptySet()) }
    }

    /**
     * Runs block on the work dispatcher combined with WorkContext.DEFAULT and returns its value in
     * the caller's context.
     */
    private suspend fun <T> fetchSuggestions(block: suspend () -> T): T =
        withContext(WorkContext.DEFAULT + workDispatcher) {
            block()
        }

    /**
     * On success, search results are remapped by id to the fresh Note objects, and ids that no
     * longer exist are dropped. Example: results [a, b] with loaded notes {a, c} become [a], and
     * selection {b, c} becomes {c}. On failure only error is set, to the message or the class
     * name, and the old notes stay.
     */
    private suspend fun loadSuggestions() {
        repository.load()
            .onSuccess { notes ->
                val ids = notes.asSequence().map { it.id }.toSet()
                val map = notes.associateBy { it.id }
                _uiState.update { state ->
                    pruneState(state.copy(
                        notes = notes,
                        error = null,
                        searchResults = state.searchResults?.mapNotNull { map[it.id] },
                        selectedIds = state.selectedIds intersect ids,
                    ))
                }
                if (_uiState.value.query.isNotBlank()) {
                    refresh(immediate = false)
                }
            }
            .onFailure { error ->
                _uiState.update { it.copy(error = StorageFailure(error.message ?: error.javaClass.simpleName)) }
            }
    }

    /**
     * Sets the query to message and searches without delay. reset passes an empty string, which
     * makes refresh clear searchResults.
     */
    fun showError(message: String) {
        _uiState.update { it.copy(query = message) }
        refresh(immediate = true)
    }

    /**
     * isLoading is cleared after loadSuggestions returns, whether the Result succeeded or failed.
     */
    fun startLoading() {
        if (loadJob?.isActive == true) return
        _uiState.update { it.copy(isLoading = true) }
        loadJob = viewModelScope.launch {
            loadSuggestions()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    // Keeps only selected and pending ids that are still among the visible notes.
    fun pruneState(s: NotesListUiState): NotesListUiState {
        val selectedIds = s.selectedIds
        var pendingIds = s.pendingDeletionIds
        // Returns the same instance when there is nothing to prune, which skips computing
        // visibleNotes.
        if (selectedIds.isEmpty() && pendingIds.isEmpty()) {
            return s
        }
        val visibleIds = s.visibleNotes().mapTo(LinkedHashSet()) { it.id }
        val keptIds = selectedIds intersect visibleIds
        // Pending ids are all-or-nothing, while the selection is only intersected. Example:
        // selected {a, b} and pending [a, b] with visible {a} give selected {a} and pending [].
        if (!pendingIds.all { it in visibleIds }) {
            pendingIds = emptyList()
        }
        return s.copy(selectedIds = keptIds, pendingDeletionIds = pendingIds)
    }

    /**
     * A blank query clears searchResults at once and starts no job. Otherwise the new job waits
     * 150 ms unless immediate is set, so quick successive calls cancel each other before
     * searching. The query is captured now, but the state is read again when the search runs.
     */
    private fun refresh(immediate: Boolean) {
        refreshJob?.cancel()
        val state = _uiState.value
        val query = state.query
        if (query.isBlank()) {
            _uiState.update { pruneState(it.copy(searchResults = null)) }
            return
        }
        refreshJob = viewModelScope.launch {
            if (!immediate) delay(150L)
            // Ranks the notes by NotesCoroutineTask kind 7's scoring on the work dispatcher.
            val results = fetchSuggestions { search(_uiState.value, query) }
            _uiState.update { pruneState(it.copy(searchResults = results)) }
        }
    }

    /**
     * If NotesCoroutineTask suspends, this coroutine waits until the task resumes c. Otherwise the
     * task's direct return value is the result, cast unchecked to List<Note>.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun search(s: NotesListUiState, query: String): List<Note> =
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> NotesCoroutineTask(s, query, c, 7.toByte()).invoke(viewModelScope, c) } as List<Note>

    /** The list state as the Java handlers reach it (the same cell as _uiState). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val state: StateCell = StateCell(_uiState as MutableStateFlow<Any?>)

    /**
     * confirmDeletion overwrites this field on each launch.
     */
    @JvmField
    var deletionJob: Job? = null

    /** Re-runs the search for the current query (after filters change). */
    fun runSearch(immediate: Boolean) = refresh(immediate)

    /** Retry: loads the notes again. */
    fun refresh() = startLoading()

    /** Clears the query and its results. */
    fun reset() = showError("")

    fun dismissDeletionError() = clearMessages()

    fun dismissMoveError() {
        _uiState.update { it.copy(moveError = null) }
    }

    fun dismissExportError() {
        _uiState.update { it.copy(exportError = null) }
    }

    /**
     * Ignored unless isIdle. The category is added or removed and the selection is pruned to the
     * newly visible notes, but no search runs here.
     */
    fun toggleCategoryFilter(category: NoteCategory) {
        if (!_uiState.value.isIdle()) return
        _uiState.update { s -> pruneState(s.copy(categoryFilter = if (category in s.categoryFilter) s.categoryFilter - category else s.categoryFilter + category)) }
    }

    /**
     * Empties the filter, prunes, then searches again at once. With a blank query this only clears
     * searchResults.
     */
    fun clearFilters() {
        _uiState.update { pruneState(it.copy(categoryFilter = emptySet())) }
        refresh(immediate = true)
    }

    /** Adds a note to the selection, or removes it when selected. */
    fun select(id: String) {
        if (!_uiState.value.isIdle()) return
        _uiState.update { s -> s.copy(selectedIds = if (id in s.selectedIds) s.selectedIds - id else s.selectedIds + id) }
    }

    /** Selects every visible note, or none when all are selected. */
    fun toggleSelectAll() {
        if (!_uiState.value.isIdle()) return
        _uiState.update { s -> s.copy(selectedIds = if (s.allSelected()) emptySet() else s.visibleNotes().mapTo(LinkedHashSet()) { it.id }) }
    }

    /** Asks to delete the selection; clearError cancels, confirmDeletion deletes. */
    fun requestDeletion() {
        // The pending list is a snapshot of the selection. Any deletionError and deletedCount from
        // an earlier run are also cleared.
        val s = _uiState.value
        if (!s.isIdle() || s.selectedIds.isEmpty()) return
        _uiState.update { it.copy(pendingDeletionIds = s.selectedIds.toList(), deletionError = null, deletedCount = null) }
    }

    /** Deletes the pending notes (NoteActionHandler 25 does the same from the screen). */
    fun confirmDeletion() {
        // Pending ids are emptied and isDeleting is set in one update before launching, so a
        // repeated call stops at the empty-pending check.
        val s = _uiState.value
        val pending = s.pendingDeletionIds
        if (!s.isQuiescent() || pending.isEmpty()) return
        _uiState.update { it.copy(pendingDeletionIds = emptyList(), isDeleting = true) }
        deletionJob = viewModelScope.launch { deleteNotes(pending) }
    }

    /** Deletes the notes one by one, stopping at the first failure, then reloads. */
    suspend fun deleteNotes(ids: List<String>) {
        // deleted counts successes before the first failure. Example: ids [a, b, c] with b failing
        // delete a, leave deletedCount null, set deletionError from b and keep the selection. With
        // no failure, deletedCount is 3 and a, b, c leave the selection.
        var deleted = 0
        var failure: Throwable? = null
        try {
            for (id in ids) {
                val result = repository.delete(id)
                if (result.isFailure) {
                    failure = result.exceptionOrNull()
                    break
                }
                deleted++
            }
            // Reload runs after the loop even when a delete failed. The finally block resets
            // isDeleting even if the coroutine is cancelled.
            reload()
        } finally {
            val message = failure?.let { it.message ?: it.javaClass.simpleName }
            _uiState.update { s ->
                pruneState(s.copy(
                    isDeleting = false,
                    deletedCount = if (failure == null) deleted else null,
                    deletionError = message,
                    selectedIds = if (failure == null) s.selectedIds - ids.toSet() else s.selectedIds,
                ))
            }
        }
    }
    internal val defaultDispatcher: CoroutineDispatcher get() = workDispatcher

    /**
     * Loads directly, without setting isLoading or checking loadJob.
     */
    internal suspend fun reload() = loadSuggestions()

    // Writes the ZIP of the notes into the chosen document, truncating what it held.
    internal suspend fun exportSearch(target: ExportTarget, notes: ArrayList<Note>, options: ExportOptions): ExportResult =
        (target.resolver.openOutputStream(target.uri, "wt") ?: throw java.io.IOException("The export destination could not be opened")).use { stream ->
            AlignmentSpec.KIND_ONE.exportNotes(notes, options, stream) { note -> java.io.File(note.imagePath).takeIf { it.isFile }?.readBytes() }
        }

    // Deletes the partly written document; true when it is gone.
    internal fun rollBack(target: ExportTarget): Boolean =
        try { android.provider.DocumentsContract.deleteDocument(target.resolver, target.uri) } catch (e: Exception) { false }

    /**
     * Takes the selected notes in list order from one state snapshot. The same snapshot supplies
     * zettelkastenEnabled for the options, along with the current time zone and instant;
     * runSearchTask then handles the outcome.
     */
    fun exportSelected(target: ExportTarget) {
        val s = _uiState.value
        if (!s.isIdle() || s.selectedIds.isEmpty()) return
        val notes = ArrayList(s.notes.filter { it.id in s.selectedIds })
        _uiState.update { it.copy(isExporting = true, exportedCount = null, exportError = null, pendingExportIds = null) }
        val options = ExportOptions(s.zettelkastenEnabled, kotlinx.datetime.TimeZone.currentSystemDefault(), kotlinx.datetime.Clock.System.now())
        viewModelScope.launch { runSearchTask(target, notes, options) }
    }

    /**
     * Copies the selected notes from one snapshot and sets isMoving before runNotesLoad starts.
     */
    fun moveSelected(category: NoteCategory) {
        val s = _uiState.value
        if (!s.isIdle() || s.selectedIds.isEmpty()) return
        val notes = ArrayList(s.notes.filter { it.id in s.selectedIds })
        _uiState.update { it.copy(isMoving = true, moveError = null) }
        viewModelScope.launch { runNotesLoad(notes, category) }
    }
}
