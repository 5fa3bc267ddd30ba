/*
 * Seeds one red note into the app's store, opens it from the list by clicking its text, and edits
 * it through fields found by their hints. Each save is checked on screen and also by reading the
 * store directly through SettingsSource, which awaitStored polls because the store lags behind the
 * click. One test leaves the screen aside and drives ThemeViewModel itself, to check the state it
 * ends in after a delete.
 */
package unnamed

import android.app.Activity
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

/** The note detail screen opened from the notes list: load, edit text and ink colour, save, delete, errors. */
@RunWith(RobolectricTestRunner::class)
class NoteDetailTest {
    /**
     * A getter, so each use asks the current application rather than one captured before the test
     * ran.
     */
    private val dir: File get() = RuntimeEnvironment.getApplication().filesDir

    private fun seed(text: String = "Buy milk") = Ui.seed(
        Note("n1", Instant.fromEpochSeconds(1_700_000_000), "images/n1.jpg", text, "#D32F2F", "Red", 0.9f, null, false,
            emptyList<String>(), emptyList<String>(), null, null, emptyList<Float>(), null, null, InkColorOrigin.DETECTED, NoteCategoryDefaults.DEFAULT),
    )

    private fun stored(): List<Note> = runBlocking { SettingsSource(dir).load().getOrThrow() }

    /** Waits until the save job has stored a note that [ok] accepts. */
    private fun awaitStored(ok: (Note) -> Boolean): Note {
        // Polls for up to five seconds, then asserts so that a failure prints the last note read;
        // single() also fails if the store holds more or fewer than one note.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && !ok(stored().single())) Ui.settle(1)
        return stored().single().also { assertTrue(it.toString(), ok(it)) }
    }

    private fun field(a: Activity, label: String): String =
        Ui.views(a).filterIsInstance<android.widget.EditText>().first { it.hint?.toString() == label }.text.toString()

    private fun open(text: String = "Buy milk"): Activity {
        val a = Ui.start()
        Ui.click(a, text)
        Ui.await(a, "Save")
        assertEquals(text, field(a, "Note text"))
        return a
    }

    @Test
    fun editTextAndColourSaveShowsInListAndSurvivesRestart() {
        seed()
        val a = open()
        assertEquals("#D32F2F", field(a, "Ink colour"))
        Ui.type(a, "Note text", "Buy oat milk")
        // Typed in lower case: the store is expected to keep it as #1976D2 and to name it Blue.
        Ui.type(a, "Ink colour", "#1976d2")
        Ui.click(a, "Save")
        val note = awaitStored { it.text == "Buy oat milk" }
        Ui.click(a, "Back")
        Ui.await(a, "Buy oat milk")
        assertEquals("#1976D2", note.inkColorHex)
        assertEquals("Blue", note.inkColorName)
        assertEquals(InkColorOrigin.USER_SELECTED, note.inkColorOrigin)
        assertTrue(note.userEdited)

        // A fresh activity must read the new colour back from the store, not from the finished
        // screen.
        a.finish()
        val b = open("Buy oat milk")
        assertEquals("#1976D2", field(b, "Ink colour"))
    }

    @Test
    fun savingTextAloneKeepsTheDetectedColour() {
        seed()
        val a = open()
        Ui.type(a, "Note text", "Buy bread")
        Ui.click(a, "Save")
        val note = awaitStored { it.text == "Buy bread" }
        // Only the text changed, so the detected colour, its name and the DETECTED origin pass
        // through untouched.
        assertEquals("#D32F2F", note.inkColorHex)
        assertEquals("Red", note.inkColorName)
        assertEquals(InkColorOrigin.DETECTED, note.inkColorOrigin)
    }

    @Test
    fun emptyTextIsRefused() {
        seed()
        val a = open()
        Ui.type(a, "Note text", "   ")
        Ui.click(a, "Save")
        Ui.await(a, "The note text cannot be empty.")
        // Blank text is refused before anything is written, so the store keeps the original.
        assertEquals("Buy milk", stored().single().text)
    }

    @Test
    fun invalidColourIsRefusedUntilCorrected() {
        seed()
        val a = open()
        // Five digits, a non-hex letter and a missing # each bring up the same message.
        for (bad in listOf("#12345", "#12345G", "123ABC")) {
            Ui.type(a, "Ink colour", bad)
            Ui.await(a, "Enter a six-digit colour such as #123ABC.")
        }
        Ui.type(a, "Note text", "Buy tea")
        Ui.click(a, "Save")
        // While the colour is invalid, Save writes nothing, even with the new text already typed.
        assertEquals("Buy milk", stored().single().text)
        Ui.type(a, "Ink colour", "#123ABC")
        assertNull(Ui.find(a, "Enter a six-digit colour"))
        // This Save stores the earlier text edit together with the corrected colour.
        Ui.click(a, "Save")
        awaitStored { it.inkColorHex == "#123ABC" && it.text == "Buy tea" }
    }

    @Test
    fun deleteAfterConfirmationRemovesTheNote() {
        seed()
        val a = open()
        Ui.click(a, "Delete")
        Ui.click(a, "Cancel")
        assertNull(Ui.find(a, "Delete this note?"))
        Ui.click(a, "Delete")
        Ui.await(a, "Delete this note?")
        Ui.click(a, "Confirm")
        // Capture showing means the list is back, and the note must be gone from both the screen
        // and the store.
        Ui.await(a, "Capture")
        assertNull(Ui.find(a, "Buy milk"))
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aDeletedNoteLeavesNoNoteAndNoDeletingFlag() {
        seed()
        val viewModel = ThemeViewModel("n1", SettingsSource(dir))
        Ui.until("note loaded") { !(viewModel.state.value as ThemeState).loading }
        viewModel.delete()
        // Delete must end with the note cleared and saving false, not only with the deleted flag
        // set.
        Ui.until("note deleted") { (viewModel.state.value as ThemeState).deleted }
        val state = viewModel.state.value as ThemeState
        assertNull(state.note)
        assertFalse(state.saving)
    }

    @Test
    fun loadFailureIsShown() {
        seed()
        val a = Ui.start()
        Ui.await(a, "Buy milk")
        // The list has already shown the note from this file; removing it now makes only the
        // detail's load fail.
        assertTrue(File(dir, "notes.json").delete())
        Ui.click(a, "Buy milk")
        Ui.await(a, "Failed to load note: ")
        // The error replaces the loading text rather than appearing alongside it.
        assertFalse(Ui.texts(a).contains("Loading note..."))
    }
}
