/*
 * Checks the list's rules away from the screen, on NotesListUiState values built by state and on a
 * SearchViewModel over the application's store. Ranking goes through NotesCoroutineTask invoked
 * directly; the guards go through TaskDispatcher and NoteActionHandler wrappers over the view
 * model; deletion goes through confirmDeletion against a store that lacks one listed note. The
 * five notes cover a title match, a reordered title, an unrelated note, a tag-only match and a
 * PERMANENT category.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NotesListTest.Companion.note

/** The rules the notes list rests on: search ranking and tokens, pruning, the idle/quiescent guards, deletion. */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    private val milkToBuy = note("a", "Milk to buy")
    private val buyFreshMilk = note("b", "Buy fresh milk")
    private val callAnna = note("c", "Call Anna")
    private val groceries = note("d", "Groceries", tags = listOf("milk"))
    private val shop = note("e", "Shop", NoteCategory.PERMANENT)
    private val all = listOf(milkToBuy, buyFreshMilk, callAnna, groceries, shop)

    /**
     * Positional arguments; everything else is fixed at false or null, so each test varies only
     * what it names.
     */
    private fun state(notes: List<Note>, selected: Set<String> = emptySet(), pending: List<String> = emptyList(), query: String = "",
                      results: List<Note>? = null, zettelkasten: Boolean = false, filter: Set<NoteCategory> = emptySet(), error: UiError? = null) =
        NotesListUiState(notes, false, error, selected, pending, false, null, null, zettelkasten, false, null, query, filter, results, null, false, null, null)

    /** NotesCoroutineTask kind 7: the ranked ids for the query. */
    private fun rank(query: String, notes: List<Note> = all): List<String> {
        // A continuation that ignores its result, only there to satisfy the invoke signature; the
        // ranked list is the call's return value.
        val done = Continuation<Any?>(EmptyCoroutineContext) {}
        @Suppress("UNCHECKED_CAST")
        val ranked = NotesCoroutineTask(state(notes), query, done, 7.toByte()).invoke(kotlinx.coroutines.GlobalScope, done) as List<Note>
        return ranked.map { it.id }
    }

    @Test
    fun searchRankingAndTokens() {
        // Lower-cased and split at anything that is not a letter or digit, so World!2x gives two
        // tokens.
        assertEquals(listOf("hello", "world", "2x"), SearchScoring.tokenize("Hello, World!2x"))
        // Title words found in the query's order weigh ten more; a query word matching nothing drops the note.
        assertEquals(listOf("b", "a"), rank("buy milk"))
        // Equal scores keep the stored order; a tag match weighs less than a title match.
        assertEquals(listOf("a", "b", "d"), rank("milk"))
        // The category counts as a label; small typos still match, unrelated words do not.
        assertEquals(listOf("e"), rank("permanent"))
        // ana is one letter short of Anna, and milc is one letter off milk.
        assertEquals(listOf("c"), rank("ana"))
        assertEquals(listOf("a", "b", "d"), rank("milc"))
        assertEquals(emptyList<String>(), rank("zebra"))
        // A query without word characters leaves the notes as they are.
        assertEquals(all.map { it.id }, rank(" ?! "))
    }

    /**
     * Waits for the first load, so the tests start from the stored notes.
     */
    private fun viewModel(): SearchViewModel =
        SearchViewModel(SettingsSource(RuntimeEnvironment.getApplication().filesDir)).also { vm -> Ui.until("notes loaded") { !vm.uiState.value.isLoading } }

    @Test
    fun visibleNotesAndPruning() {
        val vm = viewModel()
        // The category filter only applies with Zettelkasten on; search results replace the notes while the query is set.
        assertEquals(all, state(all, filter = setOf(NoteCategory.PERMANENT)).visibleNotes())
        assertEquals(listOf(shop), state(all, zettelkasten = true, filter = setOf(NoteCategory.PERMANENT)).visibleNotes())
        // A blank query ignores the results, so all notes stay visible.
        assertEquals(all, state(all, query = " ", results = listOf(callAnna)).visibleNotes())
        assertFalse("nothing visible is never all selected", state(emptyList()).allSelected())
        // Hidden ids leave the selection; pending deletion ids are kept only when all are still visible.
        val searched = state(all, selected = setOf("a", "c"), pending = listOf("a", "c"), query = "anna", results = listOf(callAnna))
        // Selection {a, c} under a search showing only c: a is hidden and leaves, and pending [a,
        // c] is not wholly visible, so it is cleared; the next line, with pending [c], keeps it.
        val pruned = vm.pruneState(searched)
        assertEquals(setOf("c"), pruned.selectedIds)
        assertEquals(emptyList<String>(), pruned.pendingDeletionIds)
        assertEquals(listOf("c"), vm.pruneState(state(all, selected = setOf("c"), pending = listOf("c"), query = "anna", results = listOf(callAnna))).pendingDeletionIds)
    }

    @Test
    fun idleAndQuiescentGuards() {
        val vm = viewModel()
        val select = TaskDispatcher(1, vm, SearchViewModel::class.java, "select", "select(Ljava/lang/String;)V", 0, 12.toByte())
        val request = NoteActionHandler(0, vm, SearchViewModel::class.java, "requestDeletion", "requestDeletion()V", 0, 17.toByte())
        val confirm = NoteActionHandler(0, vm, SearchViewModel::class.java, "confirmDeletion", "confirmDeletion()V", 0, 25.toByte())
        // Set directly: a search that shows only Call Anna, so a is hidden.
        vm.state.value = state(all, query = "anna", results = listOf(callAnna))
        select.invoke("a")
        assertTrue("a hidden note is not selected", vm.uiState.value.selectedIds.isEmpty())
        select.invoke("c")
        assertEquals(setOf("c"), vm.uiState.value.selectedIds)
        // Pending ids follow the notes' order, not the order of selection.
        vm.state.value = state(all, selected = linkedSetOf("d", "a"))
        request.invoke()
        // d was selected before a, but the notes list a first, so the pending ids read a, d.
        assertEquals(listOf("a", "d"), vm.uiState.value.pendingDeletionIds)
        // A pending deletion is not idle: no selecting; the selection is kept; but it may be confirmed.
        select.invoke("b")
        vm.clearQueue()
        assertEquals(setOf("d", "a"), vm.uiState.value.selectedIds)
        assertTrue(vm.uiState.value.isQuiescent())
        // A load error blocks the confirmation too.
        vm.state.value = state(all, pending = listOf("a"), error = StorageFailure("disk"))
        confirm.invoke()
        // With an error set, confirming leaves the pending ids in place and starts no deletion.
        assertEquals(listOf("a"), vm.uiState.value.pendingDeletionIds)
        assertFalse(vm.uiState.value.isDeleting)
    }

    @Test
    fun deletionStopsAtTheFirstFailureAndKeepsTheSelection() {
        val source = SettingsSource(RuntimeEnvironment.getApplication().filesDir)
        // The store gets a, c and e only; b is never saved.
        runBlocking { listOf(milkToBuy, callAnna, shop).forEach { source.save(it).getOrThrow() } }
        val vm = viewModel()
        assertEquals(3, vm.uiState.value.notes.size)
        // "b" is listed but not stored: "a" goes, the failure stops before "e".
        vm.state.value = state(listOf(milkToBuy, buyFreshMilk, callAnna, shop), selected = setOf("a", "b", "e"), pending = listOf("a", "b", "e"))
        vm.confirmDeletion()
        // Polls until the deletion job completes; the job must exist once confirmDeletion returns.
        Ui.until("deletion") { vm.deletionJob!!.isCompleted }
        val s = vm.uiState.value
        assertEquals("Note not found: b", s.deletionError)
        assertEquals(listOf("c", "e"), runBlocking { source.load().getOrThrow() }.map { it.id })
        // c was never selected, so it stays; e stays both stored and selected, while a leaves the
        // selection along with its note.
        assertEquals(listOf("c", "e"), s.notes.map { it.id })
        assertEquals(setOf("e"), s.selectedIds)
        assertFalse(s.isDeleting)
    }
}
