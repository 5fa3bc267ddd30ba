/*
 * Robolectric tests of importing a picked document as a note, checking whether an import source
 * can be read, deleting a document through the provider call, and loading a document into
 * DocumentViewModel. file writes a document into the cache dir, or only names one when no text is
 * given, so a missing document can be produced. Some steps run view-model tasks directly with a
 * variant byte, then wait with Ui.until for the state they change.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Import from a picked document and its source check, deleting a document, and the document view model. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    companion object {
        fun file(name: String, text: String? = null) =
            File(RuntimeEnvironment.getApplication().cacheDir, name).also { if (text != null) it.writeText(text) }
    }

    /**
     * Read on each access, so it belongs to the application of the test that is running.
     */
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver

    /** Clicks Choose document and answers the picker with [uri]. */
    private fun pick(a: HostActivity, uri: Uri) {
        Ui.click(a, "Choose document")
        val picker = shadowOf(a).nextStartedActivityForResult
        // Import must open an existing document, unlike export, which creates one.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun importsAPickedDocumentAsANote() {
        val a = Ui.start()
        Ui.click(a, "Import")
        // Blank lines and spaces around the text are trimmed, so the note holds only the middle
        // line.
        pick(a, Uri.fromFile(file("memo.txt", "\n  Pick up the parcel\n\n")))
        Ui.await(a, "Imported 1 notes.")
        // The picked document is now the source: it is available and opens as a document.
        Ui.click(a, "Sources")
        Ui.await(a, "Source available")
        Ui.click(a, "Open document")
        Ui.await(a, "Pick up the parcel")
        Ui.await(a, "Mode: EDIT")
        Ui.click(a, "Back")
        Ui.await(a, "Pick up the parcel")
        // single fails unless exactly one note was stored, so a duplicate import would be caught.
        val note = a.listViewModel.uiState.value.notes.single()
        assertEquals("Pick up the parcel", note.text)
        // The note's sourceId is the picked URI as a string, which ties the note back to its
        // document.
        assertEquals(Uri.fromFile(file("memo.txt")).toString(), note.sourceId)
    }

    @Test
    fun aBlankOrUnreadableDocumentImportsNothing() {
        val a = Ui.start()
        Ui.click(a, "Import")
        // Only whitespace, so the import yields zero notes rather than an error.
        pick(a, Uri.fromFile(file("blank.txt", " \n\t")))
        Ui.await(a, "Imported 0 notes.")
        // missing.txt is never written, so reading it fails and the message starts with the fixed
        // prefix.
        pick(a, Uri.fromFile(file("missing.txt")))
        Ui.await(a, "Could not read the document: ")
        // The read failure takes the place of the earlier Imported message rather than appearing
        // beside it.
        assertNull(Ui.find(a, "Imported"))
        // Neither pick stored anything.
        assertTrue(runBlocking { a.notes.load().getOrThrow() }.isEmpty())
    }

    @Test
    fun theSourceMenuChecksWhetherTheSourceCanBeRead() {
        // The list's import screen has no configured source: the menu reports it unavailable.
        val a = Ui.start()
        Ui.click(a, "Import")
        Ui.click(a, "Sources")
        Ui.await(a, "Source not available")
        // A readable source is available; a refused one (missing document) is not.
        val readable = ImportViewModel(a.notes, resolver, DocumentSource(resolver, Uri.fromFile(file("src.txt", "x"))))
        // Runs the open-sources action by hand on a view model with a readable source; the check
        // runs asynchronously, so the test waits for sourceAvailable.
        OpenSourceMenuRef(readable, ValueState(readable.uiState.value), ValueState(false), 0.toByte()).invoke()
        Ui.until("source check") { (readable.uiState.value as ImportUiState).sourceAvailable }
        // gone.txt does not exist, so the next check must find the source unavailable.
        readable.source = DocumentSource(resolver, Uri.fromFile(file("gone.txt")))
        // NotesCoroutineTask kind 5: the list's query is reset and the sources are loaded again.
        a.listViewModel.showError("milk")
        // suspendCoroutineUninterceptedOrReturn hands the task runBlocking's continuation; if the
        // task suspends, runBlocking waits for it to resume.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { c -> NotesCoroutineTask(a.listViewModel, readable, null, 5.toByte()).invoke(GlobalScope, c) } }
        Ui.until("source refused") { !(readable.uiState.value as ImportUiState).sourceAvailable }
        assertEquals("", a.listViewModel.uiState.value.query)
    }

    @Test
    fun deletesADocumentThroughDocumentsContract() {
        // The export test's documents provider deletes the named file from the cache dir.
        ExportTest.Documents.refuse = false
        // Same authority as the export tests, so the delete URIs below reach that provider.
        Robolectric.setupContentProvider(ExportTest.Documents::class.java, "unnamed.test.documents")
        val doc = file("old.txt", "bye")
        // delete runs variant 6 of the task on one document URI and returns the task's answer.
        fun delete(name: String) = runBlocking {
            suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                NotesCoroutineTask(DocumentRef(resolver, Uri.parse("content://unnamed.test.documents/document/$name")), null, 6.toByte()).invoke(GlobalScope, c)
            }
        }
        assertEquals(true, delete("old.txt"))
        // The file is gone now, so a second delete makes Documents throw.
        assertFalse(doc.exists())
        // The provider's refusal is a false result, not a crash.
        assertEquals(false, delete("old.txt"))
    }

    @Test
    fun aDocumentLoadsIntoItsStateAndFallsBackToReadMode() {
        // Loading starts as soon as the view model is built; until polls for loading to end.
        val loaded = DocumentViewModel(DocumentSource(resolver, Uri.fromFile(file("doc.md", "# Title\nBody"))))
        Ui.until("document") { !(loaded.uiState.value as DocumentUiState).loading }
        val s = loaded.uiState.value as DocumentUiState
        assertEquals("# Title\nBody", s.document!!.text)
        // A successful load opens in edit mode.
        assertEquals(DocumentMode.EDIT, s.mode)

        // nope.md is never written, so the load fails, leaving no document and read mode.
        val failed = DocumentViewModel(DocumentSource(resolver, Uri.fromFile(file("nope.md"))))
        Ui.until("failure") { !(failed.uiState.value as DocumentUiState).loading }
        assertEquals(DocumentMode.READ, (failed.uiState.value as DocumentUiState).mode)
        assertNull((failed.uiState.value as DocumentUiState).document)
        // NoteActionHandler 12 (the screen's Edit) leaves read mode.
        NoteActionHandler(0, failed, DocumentViewModel::class.java, "edit", "edit()V", 0, 12.toByte()).invoke()
        // The action takes effect at once, since the mode is checked without waiting.
        assertEquals(DocumentMode.EDIT, (failed.uiState.value as DocumentUiState).mode)
    }
}
