/*
 * Drives the review of recognised notes through one shared StateCell holding a NotesScreenState.
 * Construction launches load in viewModelScope. load reads each id through repository.load, turns
 * every success into a CorrectionItem whose edited text starts as the stored text, and writes
 * items, loading and any error back in one update. onTextChanged edits a single item with a
 * compare-and-set loop, and onDone and retry hand off to NoteActionHandler.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** One recognised note under review: the stored note and the text as the person edits it. */
data class CorrectionItem(@JvmField val record: Note, @JvmField val editedText: String) {
    /**
     * Items are matched on this id, which is always the stored note's id, never anything taken
     * from the edited text.
     */
    val id: String get() = record.id
}

/**
 * The review screen's state. validationFailed is set when Done found a blank text; completed is
 * set when Done found nothing left to save.
 */
data class NotesScreenState(
    @JvmField val items: List<CorrectionItem>,
    @JvmField val loading: Boolean,
    @JvmField val submitting: Boolean,
    @JvmField val validationFailed: Boolean,
    @JvmField val errorMessage: String?,
    @JvmField val completed: Boolean,
) {
    /**
     * For example, a mask of 31 keeps items, loading, submitting, validationFailed and
     * errorMessage from state but sets completed to true; with bit 0 clear, items must be non-null
     * or the !! throws.
     */
    companion object {
        /** Copy for the compiled callers: a set mask bit keeps that field; bit 5 clear marks completed. */
        @JvmStatic
        fun copy(state: NotesScreenState, items: List<CorrectionItem>?, loading: Boolean, submitting: Boolean, validationFailed: Boolean, errorMessage: String?, mask: Int): NotesScreenState =
            NotesScreenState(
                if (mask and 1 != 0) state.items else items!!,
                if (mask and 2 != 0) state.loading else loading,
                if (mask and 4 != 0) state.submitting else submitting,
                if (mask and 8 != 0) state.validationFailed else validationFailed,
                if (mask and 16 != 0) state.errorMessage else errorMessage,
                if (mask and 32 != 0) state.completed else true,
            )
    }
}

/** The note with new text, marked as edited by the person. */
object CorrectionRecords {
    @JvmStatic
    fun withText(note: Note, text: String): Note = Note.copy(note, text, null, null, true, null, null, 261879)
}

/** The review of freshly recognised notes: loads them, takes edits, saves the changed ones on Done. */
class NotesViewModel(
    @JvmField val repository: SettingsSource,
    @JvmField val noteIds: List<String>,
) : ViewModel() {
    /**
     * The state starts with loading already true, so the screen shows loading before the launched
     * load has run.
     */
    @JvmField
    val state = StateCell(NotesScreenState(emptyList(), true, false, false, null, false))

    @JvmField
    var loadJob: Job? = null

    init {
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared;
        // loadJob keeps its handle.
        loadJob = viewModelScope.launch(block = reviewLoadTask(this))
    }

    fun onTextChanged(id: String, text: String) {
        // Retries until compareAndSet wins, so an update made between the read and the write is
        // not lost; an unknown id leaves items unchanged but still clears validationFailed.
        while (true) {
            val current = state.value as NotesScreenState
            val items = current.items.map { if (it.record.id == id) it.copy(editedText = text) else it }
            if (state.compareAndSet(current, current.copy(items = items, validationFailed = false))) return
        }
    }

    fun onDone() {
        // onDone and retry differ only in the name, signature string and final code (1 here, 2
        // below) given to a NoteActionHandler bound to this view model, which is invoked at once.
        NoteActionHandler(0, this, NotesViewModel::class.java, "onDone", "onDone()V", 0, 1).invoke()
    }

    fun retry() {
        NoteActionHandler(0, this, NotesViewModel::class.java, "retry", "retry()V", 0, 2).invoke()
    }

    /** Loads the notes under review; one that cannot be read is left out and its error shown. */
    suspend fun load() {
        // Clearing errorMessage first means a reload does not keep showing the previous failure.
        state.update { (it as NotesScreenState).copy(loading = true, errorMessage = null) }
        val items = ArrayList<CorrectionItem>()
        var error: String? = null
        // Ids are read one after another in noteIds order. A failed id is left out, and error
        // keeps only the last failure, using the exception's simple class name when it has no
        // message. For example, if the second of three ids fails, the result is two items and that
        // failure's message.
        for (id in noteIds) {
            repository.load(id)
                .onSuccess { items.add(CorrectionItem(it, it.text)) }
                .onFailure { error = it.message ?: it.javaClass.simpleName }
        }
        // Items are replaced wholesale, so a reload resets every edited text to the stored text.
        state.update { (it as NotesScreenState).copy(items = items, loading = false, errorMessage = error) }
    }
}

/** The review's (re)load job. */
fun reviewLoadTask(viewModel: NotesViewModel): suspend CoroutineScope.() -> Unit = { viewModel.load() }
