package unnamed

import kotlinx.coroutines.CoroutineScope

/** The notes list's confirmed deletion: deletes the pending notes through the view model. */
@Suppress("UNCHECKED_CAST")
fun deleteNotesTask(pending: List<*>, viewModel: SearchViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.deleteNotes(pending as List<String>)
}
