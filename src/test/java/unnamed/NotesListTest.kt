/*
 * Drives the notes list through the host activity as a person would: loading and retry, search,
 * category chips, selection, deletion and moves, then a restart. Each change is checked on screen
 * through shown and often also in storage through stored. Failures are forced by corrupting
 * notes.json, or by dropStored removing a note after the screen has listed it. Zettelkasten
 * grouping is switched on through the activity's settings, not the Settings screen.
 */
package unnamed

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notes list as a person uses it, and notes kept over a restart. */
@RunWith(RobolectricTestRunner::class)
class NotesListTest {
    private val filesDir: File get() = RuntimeEnvironment.getApplication().filesDir


    /** Removes a note behind the app's back, so the app's next delete or move of it fails. */
    private fun dropStored(id: String) = runBlocking { SettingsSource(filesDir).delete(id).getOrThrow() }

    private fun stored(): List<Note> = runBlocking { SettingsSource(filesDir).load().getOrThrow() }

    private fun zettelkasten(a: HostActivity) {
        runBlocking { a.settings.setZettelkastenEnabled(true) }
        // The Permanent chip appearing is the sign that the list has picked up the setting.
        Ui.await(a, "Permanent")
    }

    /** Presses the button whose whole text is [label] (the confirmation's "Delete" sits below its question). */
    private fun press(a: Activity, label: String) {
        Ui.await(a, label)
        // Matching the whole text skips labels that only contain the word; performClick runs a
        // listener even on a disabled button, so the enabled check keeps tests from pressing what
        // a person could not.
        val button = Ui.views(a).filterIsInstance<Button>().first { it.text.toString() == label }
        assertTrue("\"$label\" is disabled", button.isEnabled)
        button.performClick()
        Ui.settle()
    }

    /** The notes the list shows, in order. */
    private fun shown(a: Activity): List<String> {
        // Headers, chips and buttons are filtered out, so comparisons see only the notes and their
        // order.
        val all = setOf("Buy milk", "Milky way", "Call Anna", "Read paper")
        return Ui.texts(a).filter { it in all }
    }

    private fun waitFor(a: Activity, what: String, cond: () -> Boolean) {
        // Polls for up to five seconds, then asserts with every text on screen in the failure
        // message.
        val end = System.currentTimeMillis() + 5000
        while (!cond() && System.currentTimeMillis() < end) Ui.settle(1)
        assertTrue("$what; the screen shows ${Ui.texts(a)}", cond())
    }

    @Test
    fun loadErrorRetryThenTheFlatListOpensANote() {
        File(filesDir, "notes.json").writeText("{ not json")
        val a = Ui.start()
        Ui.await(a, "Failed to load notes:")
        assertFalse(Ui.texts(a).contains("No notes yet."))
        File(filesDir, "notes.json").delete()
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna", NoteCategory.PERMANENT))
        // Retry must load the seeded notes once the broken file is gone.
        press(a, "Retry")
        Ui.await(a, "Call Anna")
        assertEquals(listOf("Buy milk", "Call Anna"), shown(a))
        assertNull("flat list without category headers", Ui.find(a, "PERMANENT"))
        Ui.click(a, "Buy milk")
        waitFor(a, "the note opens") { Ui.views(a).filterIsInstance<EditText>().any { it.text.toString() == "Buy milk" } }
        // The route confirms a real navigation to the note, not just matching text in some field.
        assertEquals("note", a.route.getValue())
    }

    @Test
    fun emptyListThenGroupedByCategoryWhenZettelkastenIsOn() {
        val a = Ui.start()
        // The notes are seeded only after the empty list is shown.
        Ui.await(a, "No notes yet.")
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna", NoteCategory.PERMANENT), note("3", "Milky way"))
        // The switch reloads the list, now one section per category that has notes.
        zettelkasten(a)
        Ui.await(a, "Call Anna")
        val texts = Ui.texts(a)
        val sections = texts.filter { it == "FLEETING" || it == "LITERATURE" || it == "PERMANENT" }
        // note() defaults to FLEETING, so two notes land there; LITERATURE has none and gets no
        // header. The index checks put each header before its own notes.
        assertEquals(listOf("FLEETING", "PERMANENT"), sections)
        assertTrue(texts.toString(), texts.indexOf("FLEETING") < texts.indexOf("Buy milk") && texts.indexOf("Milky way") < texts.indexOf("PERMANENT") &&
            texts.indexOf("PERMANENT") < texts.indexOf("Call Anna"))
    }

    @Test
    fun searchRanksNotesAndShowsNoMatches() {
        Ui.seed(note("1", "Milky way"), note("2", "Call Anna"), note("3", "Buy milk"))
        val a = Ui.start()
        Ui.await(a, "Call Anna")
        Ui.type(a, "Search notes", "milk")
        // Buy milk has milk as a whole word and comes first though seeded last; Milky way follows,
        // and Call Anna is dropped.
        waitFor(a, "search ranks the exact word first") { shown(a) == listOf("Buy milk", "Milky way") }
        Ui.type(a, "Search notes", "zebra")
        Ui.await(a, "No notes match the search or the filters.")
        assertEquals(emptyList<String>(), shown(a))
        Ui.type(a, "Search notes", "")
        waitFor(a, "a blank query shows every note") { shown(a) == listOf("Milky way", "Call Anna", "Buy milk") }
    }

    @Test
    fun categoryChipsFilterAndClearFilters() {
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna", NoteCategory.PERMANENT))
        val a = Ui.start()
        Ui.await(a, "Buy milk")
        assertNull("no chips while Zettelkasten is off", Ui.find(a, "Literature"))
        zettelkasten(a)
        // Each chip toggles: Permanent on, then off, then Literature, which no note has.
        Ui.click(a, "Permanent")
        assertEquals(listOf("Call Anna"), shown(a))
        Ui.click(a, "Permanent")
        Ui.click(a, "Literature")
        Ui.await(a, "No notes match the search or the filters.")
        Ui.type(a, "Search notes", "anna")
        // Clear filters must drop both the chip and the typed query, as the empty search field
        // below shows.
        Ui.click(a, "Clear filters")
        Ui.await(a, "Buy milk")
        assertEquals(listOf("Buy milk", "Call Anna"), shown(a))
        assertTrue(Ui.views(a).filterIsInstance<EditText>().any { it.hint == "Search notes" && it.text.isEmpty() })
    }

    @Test
    fun selectThenDeleteAfterConfirmationAndTheDeleteErrorBanner() {
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna"), note("3", "Read paper"))
        val a = Ui.start()
        Ui.await(a, "Buy milk")
        Ui.longClick(a, "Buy milk")
        // Select all appearing marks selection mode, begun by the long click on note 1.
        Ui.await(a, "Select all")
        // While a selection exists a tap toggles the note instead of opening it.
        Ui.click(a, "Call Anna")
        assertEquals(setOf("1", "2"), a.listViewModel.uiState.value.selectedIds)
        Ui.click(a, "Call Anna")
        // The second tap deselects, and the route stays on the list, so nothing was opened.
        assertEquals("list", a.route.getValue())
        Ui.click(a, "Select all")
        assertEquals(setOf("1", "2", "3"), a.listViewModel.uiState.value.selectedIds)
        Ui.click(a, "Select none")
        assertNull(Ui.find(a, "Select all"))

        Ui.longClick(a, "Buy milk")
        Ui.longClick(a, "Call Anna")
        Ui.click(a, "Select")
        // The first Delete only asks, naming the two selected notes; after Cancel it takes two
        // presses again, one to ask and one in the dialog to confirm.
        press(a, "Delete")
        Ui.await(a, "Delete 2 selected notes?")
        press(a, "Cancel")
        assertEquals(3, stored().size)
        press(a, "Delete")
        press(a, "Delete")
        waitFor(a, "the two notes are deleted") { shown(a) == listOf("Read paper") }
        // Storage, not only the screen, must have lost notes 1 and 2.
        assertEquals(listOf("3"), stored().map { it.id })

        // A note that is gone from storage cannot be deleted: the banner tells, Dismiss hides it.
        Ui.longClick(a, "Read paper")
        press(a, "Delete")
        // The note is removed after the question opened, so the confirmed delete hits a missing
        // id.
        dropStored("3")
        press(a, "Delete")
        Ui.await(a, "Could not delete notes: Note not found: 3")
        press(a, "Dismiss")
        assertNull(Ui.find(a, "Could not delete notes"))
    }

    @Test
    fun moveSelectedToACategoryAndTheMoveErrorBanner() {
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna"), note("3", "Read paper"))
        val a = Ui.start()
        zettelkasten(a)
        Ui.longClick(a, "Buy milk")
        Ui.longClick(a, "Read paper")
        Ui.click(a, "Select")
        Ui.click(a, "Move to PERMANENT")
        // Polled in storage because the move completes after the click returns.
        waitFor(a, "the two notes move") { stored().count { it.zettelkastenCategory == NoteCategory.PERMANENT } == 2 }
        Ui.await(a, "PERMANENT")
        val texts = Ui.texts(a)
        // Call Anna stays above the PERMANENT header, and the moved notes sit below it.
        assertTrue(texts.toString(), texts.indexOf("PERMANENT") < texts.indexOf("Buy milk") && texts.indexOf("Call Anna") < texts.indexOf("PERMANENT"))
        assertTrue("the selection is cleared", a.listViewModel.uiState.value.selectedIds.isEmpty())

        Ui.longClick(a, "Call Anna")
        // Dropping note 2 once it is selected makes the move fail with its id in the banner.
        dropStored("2")
        Ui.click(a, "Move to LITERATURE")
        Ui.await(a, "Could not move all selected notes: Note not found: 2")
        press(a, "Dismiss")
        assertNull(Ui.find(a, "Could not move"))
    }

    @Test
    fun notesSurviveARestart() {
        Ui.seed(note("1", "Buy milk"), note("2", "Call Anna"), note("3", "Read paper"))
        var a = Ui.start()
        zettelkasten(a)
        Ui.longClick(a, "Call Anna")
        Ui.click(a, "Select")
        press(a, "Delete")
        press(a, "Delete")
        waitFor(a, "deleted") { shown(a) == listOf("Buy milk", "Read paper") }
        Ui.longClick(a, "Read paper")
        Ui.click(a, "Move to LITERATURE")
        Ui.await(a, "LITERATURE")
        // After the delete and the move, a new activity must read both back from storage, still
        // grouped by category.
        a.finish()
        a = Ui.start()
        Ui.await(a, "LITERATURE")
        val texts = Ui.texts(a)
        assertEquals(listOf("Buy milk", "Read paper"), shown(a))
        assertTrue(texts.toString(), texts.indexOf("FLEETING") < texts.indexOf("Buy milk") && texts.indexOf("LITERATURE") < texts.indexOf("Read paper"))
    }

    companion object {
        /**
         * Builds a note with a fixed time, no image path, no colour and DETECTED origin;
         * SearchRulesTest reuses it and relies on its tags for search.
         */
        fun note(id: String, text: String, category: NoteCategory = NoteCategory.FLEETING, tags: List<String> = emptyList()) =
            Note(id, Instant.fromEpochMilliseconds(1_700_000_000_000L), "", text, null, null, null, null, false, tags, emptyList<String>(),
                null, null, emptyList<Float>(), null, null, InkColorOrigin.DETECTED, category)
    }
}
