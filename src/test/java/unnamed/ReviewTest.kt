/*
 * Exercises the correction screen for recognised notes, reached either through a real capture of a
 * drawn image or by saving recognised notes straight into the activity's store and passing their
 * ids to the activity. Text fields hinted Recognised text are the notes being corrected, and notes
 * reads the store, so assertions check what was saved and not only what is shown. Save failures
 * are forced by a directory standing where the store writes its scratch file.
 */
package unnamed

import android.Manifest
import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Review of the recognised notes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewTest {
    @After
    fun noFrame() {
        // framePath is set on CameraDevice itself and shared by every test, so it is cleared after
        // each one.
        CameraDevice.framePath = null
    }

    @Test
    fun editOneOfTwoRecognisedNotesAndSave() {
        val app = RuntimeEnvironment.getApplication()
        // Two text lines are drawn into a PNG whose path is then handed to CameraDevice.
        val frame = File(app.cacheDir, "frame.png").also { StandInFont.writePng(listOf("Buy milk", "Call Anna"), it) }
        CameraDevice.framePath = frame.path
        // Granted up front, so capture is not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Ui.start()
        tap(activity, "Capture")
        tap(activity, "Take photo")
        tap(activity, "Recognise")
        awaitFields(activity, 2)
        // Read from the store, so that after the first note is edited the second can be compared
        // field by field.
        val before = notes(activity)
        edit(activity, 0, "Buy bread")
        tap(activity, "Done")
        assertEquals(listOf("Buy bread", "Call Anna"), notes(activity).map { it.text })
        assertEquals(before[1], notes(activity)[1])
        // Only the edited note gains userEdited; a second Done must then show both texts.
        assertTrue(notes(activity)[0].userEdited)
        tap(activity, "Done")
        Ui.await(activity, "Buy bread")
        Ui.await(activity, "Call Anna")
    }

    @Test
    fun blankTextIsRefused() {
        val activity = review("one", "two")
        edit(activity, 1, "  ")
        tap(activity, "Done")
        Ui.await(activity, "Every captured note needs transcription text.")
        // Blank text in any field blocks the whole save and leaves both stored texts as they were.
        assertEquals(listOf("one", "two"), notes(activity).map { it.text })
    }

    @Test
    fun aFailedSaveShowsItsMessageAndDoneCanBePressedAgain() {
        val activity = review("one")
        edit(activity, 0, "won")
        // A directory where the store writes its scratch file makes the save fail until it is
        // removed.
        val blocker = File(activity.filesDir, "notes.json.tmp").also { it.mkdirs() }
        tap(activity, "Done")
        Ui.await(activity, "Failed to save all corrections: ")
        Ui.await(activity, ". Retry Done to save the remaining changes.")
        // The failed save changed nothing; removing the blocker lets the same Done succeed.
        assertEquals("one", notes(activity)[0].text)
        blocker.delete()
        tap(activity, "Done")
        assertEquals(null, Ui.find(activity, "Failed to save"))
        assertEquals("won", notes(activity)[0].text)
    }

    @Test
    fun retryLoadsTheNotesOnceTheyCanBeRead() {
        val activity = Ui.start()
        val ids = save(activity, "one")
        val store = File(activity.filesDir, "notes.json")
        val saved = store.readText()
        // Corrupted after saving, so the correction screen's load fails with the parser's message.
        store.writeText("not json")
        activity.review(ids)
        Ui.await(activity, "Unexpected JSON token")
        store.writeText(saved)
        // With the file restored, Retry must load the one note's field.
        tap(activity, "Retry")
        assertEquals(listOf("one"), awaitFields(activity, 1))
    }

    /** Stores freshly recognised notes with these texts; returns their ids. */
    private fun save(activity: HostActivity, vararg texts: String): List<String> {
        val result = RecognitionResult("onnxruntime-cpu", "test", emptyList())
        return texts.mapIndexed { i, text ->
            val note = noteFromLine(RecognizedLine(text, emptyList(), 0.9f), i, "image.png", "source", result)
            // getOrThrow fails the test on a save error.
            runBlocking { activity.notes.save(note).getOrThrow() }
            note.id
        }
    }

    /** Opens the review of freshly recognised notes with these texts. */
    private fun review(vararg texts: String): HostActivity {
        val activity = Ui.start()
        activity.review(save(activity, *texts))
        awaitFields(activity, texts.size)
        return activity
    }

    private fun notes(activity: HostActivity): List<Note> {
        Ui.settle()
        return runBlocking { activity.notes.load().getOrThrow() }
    }

    private fun fields(activity: HostActivity) =
        Ui.views(activity).filterIsInstance<EditText>().filter { it.hint?.toString() == "Recognised text" }

    private fun edit(activity: HostActivity, index: Int, text: String) {
        fields(activity)[index].setText(text)
        Ui.settle()
    }

    private fun awaitFields(activity: HostActivity, count: Int): List<String> {
        // Up to 200 tries with settling between them; the texts are returned at the first match,
        // and the error lists what the screen shows.
        repeat(200) {
            if (fields(activity).size == count) return fields(activity).map { it.text.toString() }
            Ui.settle(1)
        }
        throw AssertionError("no $count fields; the screen shows ${Ui.texts(activity)}")
    }

    /** Clicks the button whose text is exactly [text]. */
    private fun tap(activity: HostActivity, text: String) {
        Ui.await(activity, text)
        Ui.views(activity).filterIsInstance<Button>().first { it.text.toString() == text }.performClick()
        Ui.settle()
    }
}
