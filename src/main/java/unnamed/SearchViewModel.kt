package unnamed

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

class SearchViewModel(
    internal val repository: SettingsSource,
    settings: RecognitionSettings? = null,
) : ViewModelBase2() {
    internal val _uiState = MutableStateFlow(
        NotesListUiState(
            emptyList(), true, null, emptySet(), emptyList(), false, null, null, false, false,
            null, "", emptySet(), null, null, false, null, null,
        )
    )

    val uiState: StateFlow<NotesListUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    private var refreshJob: Job? = null

    private val ioDispatcher: CoroutineDispatcher = DispatcherProvider.io

    private val workDispatcher: CoroutineDispatcher = BackgroundDispatchers.DEFAULT

    private val config: SearchConfig = SearchConfigs.DEFAULT

    private var retryCount: Int = 0

    init {
        startLoading()
        // Every suggestion emission requests another load; without settings only the initial load
        // runs.
        settings?.suggestion?.let { suggestion ->
            viewModelScope.launch {
                suggestion.collect { startLoading() }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(pendingDeletionIds = emptyList()) }
    }

    fun clearMessages() {
        _uiState.update {
            it.copy(deletionError = null)
        }
    }

    fun clearQueue() {
        // The selection is left intact while a deletion runs or still has pending ids.
        if (_uiState.value.isDeleting) return
        if (_uiState.value.pendingDeletionIds.isNotEmpty()) return
        _uiState.update { it.copy(selectedIds = emptySet()) }
    }

    private suspend fun <T> fetchSuggestions(block: suspend () -> T): T =
        withContext(WorkContext.DEFAULT + workDispatcher) {
            block()
        }

    private suspend fun loadSuggestions() {
        repository.load()
            .onSuccess { notes ->
                val ids = notes.asSequence().map { it.id }.toSet()
                // Search results are remapped to the fresh note objects by id; results whose id is
                // gone are dropped by mapNotNull.
                val map = notes.associateBy { it.id }
                _uiState.update { state ->
                    pruneState(state.copy(
                        notes = notes,
                        error = null,
                        searchResults = state.searchResults?.mapNotNull { map[it.id] },
                        selectedIds = state.selectedIds intersect ids,
                    ))
                }
                // Reads the state after the update, so a non-blank query re-runs the search
                // against the reloaded notes.
                if (_uiState.value.query.isNotBlank()) {
                    refresh(immediate = false)
                }
            }
            .onFailure { error ->
                _uiState.update { it.copy(error = ErrorMessage(error.message ?: error.javaClass.simpleName)) }
            }
    }

    fun showError(message: String) {
        _uiState.update { it.copy(query = message) }
        refresh(immediate = true)
    }

    fun startLoading() {
        // A load already running is not restarted, so triggers that arrive during it are dropped
        // rather than queued.
        if (loadJob?.isActive == true) return
        _uiState.update { it.copy(isLoading = true) }
        loadJob = viewModelScope.launch {
            loadSuggestions()
            // Cleared after loadSuggestions returns, whether the load succeeded or recorded an
            // error.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    // Keeps only selected and pending ids that are still among the visible notes.
    private fun pruneState(s: NotesListUiState): NotesListUiState {
        val selectedIds = s.selectedIds
        var pendingIds = s.pendingDeletionIds
        // Nothing to prune, so visibleNotes is not computed.
        if (selectedIds.isEmpty() && pendingIds.isEmpty()) {
            return s
        }
        val visibleIds = s.visibleNotes().mapTo(LinkedHashSet()) { it.id }
        val keptIds = selectedIds intersect visibleIds
        // Pending ids are all-or-nothing: pending [1, 2] with visible {1} becomes an empty list,
        // not [1].
        if (!pendingIds.all { it in visibleIds }) {
            pendingIds = emptyList()
        }
        return s.copy(selectedIds = keptIds, pendingDeletionIds = pendingIds)
    }

    private fun refresh(immediate: Boolean) {
        // Only the latest refresh job may stay alive.
        refreshJob?.cancel()
        val state = _uiState.value
        val query = state.query
        if (query.isBlank()) {
            // A blank query resets results to null, meaning no search, not an empty result list.
            _uiState.update { pruneState(it.copy(searchResults = null)) }
            return
        }
        refreshJob = viewModelScope.launch {
            if (!immediate) delay(150L)
        }
    }
    internal val defaultDispatcher: CoroutineDispatcher get() = workDispatcher

    internal suspend fun reload() = loadSuggestions()

    // Writes the ZIP of the notes into the chosen document, truncating what it held.
    internal suspend fun exportSearch(target: ExportTarget, notes: ArrayList<Note>, options: ExportOptions): ExportResult =
        (target.resolver.openOutputStream(target.uri, "wt") ?: throw java.io.IOException("The export destination could not be opened")).use { stream ->
            AlignmentSpec.KIND_ONE.exportNotes(notes, options, stream) { note -> java.io.File(note.imagePath).takeIf { it.isFile }?.readBytes() }
        }

    // Deletes the partly written document; true when it is gone.
    internal fun rollBack(target: ExportTarget): Boolean =
        try { android.provider.DocumentsContract.deleteDocument(target.resolver, target.uri) } catch (e: Exception) { false }

    fun exportSelected(target: ExportTarget) {
        val s = _uiState.value
        if (!s.isIdle() || s.selectedIds.isEmpty()) return
        val notes = ArrayList(s.notes.filter { it.id in s.selectedIds })
        _uiState.update { it.copy(isExporting = true, exportedCount = null, exportError = null, pendingExportIds = null) }
        val options = ExportOptions(s.zettelkastenEnabled, kotlinx.datetime.TimeZone.currentSystemDefault(), kotlinx.datetime.Clock.System.now())
        viewModelScope.launch { runSearchTask(target, notes, options) }
    }

    fun moveSelected(category: NoteCategory) {
        val s = _uiState.value
        if (!s.isIdle() || s.selectedIds.isEmpty()) return
        val notes = ArrayList(s.notes.filter { it.id in s.selectedIds })
        _uiState.update { it.copy(isMoving = true, moveError = null) }
        viewModelScope.launch { runNotesLoad(notes, category) }
    }
}
