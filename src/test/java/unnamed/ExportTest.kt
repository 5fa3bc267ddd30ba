/*
 * Robolectric tests of exporting notes to a ZIP. Selected notes go from the list screen to an
 * ACTION_CREATE_DOCUMENT picker, whose answer is a content URI served by Documents. For that URI,
 * the shadow resolver hands out a stream writing to a cache file, optionally throwing Disk full
 * after a byte limit, so a write can fail partway. After a failure the exporter asks the provider
 * to delete the document; Documents.refuse decides whether that succeeds. setUp resets it and the
 * UTC default zone before each test. The last test calls the exporter directly.
 */
package unnamed

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notes list exports the selected notes as a ZIP into the document the person creates. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /** A documents provider that deletes the document a rollback names, or refuses to. */
    class Documents : ContentProvider() {
        /**
         * Answers only the DocumentsContract delete call: it takes the document URI from the
         * extras' uri entry and deletes the cache file named by its last segment. Any other
         * method, refuse being set, or a delete that fails throws, which the caller sees as a
         * refusal.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            @Suppress("DEPRECATION")
            val uri = extras!!.getParcelable<Uri>("uri")!!
            if (method != "android:deleteDocument" || refuse || !file(uri.lastPathSegment!!).delete()) throw IllegalStateException("refused")
            return null
        }
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            /**
             * Global switch, also used by ImportTest; it is read at call time, so set it before
             * the export it should affect.
             */
            var refuse = false
            /**
             * Both the provider and document resolve names in the cache dir, so the file a
             * rollback deletes is the file the stream wrote.
             */
            fun file(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)
        }
    }

    /**
     * Exported names format this instant in the zone in force: 2213 under the UTC that setUp sets,
     * 2313 under Europe/Berlin in the last test.
     */
    private val at = Instant.fromEpochSeconds(1_700_000_000L) // 2023-11-14 22:13:20 UTC

    /**
     * Every note shares ink colour #112233, confidence 0.75 and recognition version 2, so the
     * tests vary only text, category, image, tags, links and provider.
     */
    private fun note(id: String, text: String, category: NoteCategory = NoteCategory.FLEETING, image: String = "",
                     tags: List<String> = emptyList(), links: List<String> = emptyList(), provider: String? = null) =
        Note(id, at, image, text, "#112233", "Navy", 0.75f, null, false, tags, links, null, null, emptyList<Float>(), provider, "2",
            InkColorOrigin.DETECTED, category)


    /** A content Uri of the test provider whose stream writes [file], failing with "Disk full" after [limit] bytes. */
    private fun document(name: String, limit: Int = Int.MAX_VALUE): Pair<Uri, File> {
        val file = Documents.file(name)
        val uri = Uri.parse("content://unnamed.test.documents/document/$name")
        // The supplier runs each time the URI is opened, so each attempt gets a new, truncated
        // file and a fresh byte counter.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(uri) {
            object : FilterOutputStream(FileOutputStream(file)) {
                var written = 0
                override fun write(b: Int) {
                    // written counts single bytes, so with limit 100 the 101st byte throws.
                    // FilterOutputStream sends its array writes through this method, so every byte
                    // is counted.
                    if (++written > limit) throw IOException("Disk full")
                    out.write(b)
                }
            }
        }
        return uri to file
    }

    /**
     * Maps each entry name to its text as UTF-8; LinkedHashMap keeps entries in the order they
     * were written, which the tests assert.
     */
    private fun unzip(bytes: ByteArray): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val e = zip.nextEntry ?: break
                out[e.name] = zip.readBytes().toString(Charsets.UTF_8)
            }
        }
        return out
    }

    /** Selects the two notes on the list, asks to export and answers the picker with [uri]. */
    private fun exportBoth(a: HostActivity, uri: Uri) {
        // A long click on Buy milk starts the selection, and a plain click then adds Call Anna.
        Ui.longClick(a, "Buy milk")
        Ui.click(a, "Call Anna")
        Ui.click(a, "Select")
        Ui.click(a, "Export")
        val picker = shadowOf(a).nextStartedActivityForResult
        // The picker must ask to create a new document of type application/zip; the result then
        // arrives as if the person had chosen uri.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        assertEquals("application/zip", picker.intent.type)
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun awaitExported(a: HostActivity) {
        // The export runs in the background, so this waits until the list state holds either a
        // count or an error.
        Ui.until("export") { a.listViewModel.uiState.value.exportedCount != null || a.listViewModel.uiState.value.exportError != null }
    }

    @Before
    fun setUp() {
        // Exports started from the screen format names in the default zone, so fixing it at UTC
        // makes the 2213 stamps hold on any machine.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        Documents.refuse = false
        // Registers Documents under the authority the document URIs use, so the rollback's delete
        // call reaches it.
        Robolectric.setupContentProvider(Documents::class.java, "unnamed.test.documents")
    }

    @Test
    fun exportsTheSelectedNotesAsMarkdownWithAttachmentsAndIndex() {
        val image = File(RuntimeEnvironment.getApplication().filesDir, "images/page1.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        // Another folder's image of the same file name gets its own entry.
        val other = File(RuntimeEnvironment.getApplication().filesDir, "other/page1.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(4)) }
        // The tags of n1 show normalisation: #Home Work! becomes Home-Work, home-work stays, and
        // -- drops out. Its link gone matches no note. n3 exists only to prove unselected notes
        // are skipped.
        Ui.seed(note("n1", "Buy milk\nand bread", image = image.path, tags = listOf("#Home Work!", "home-work", "--"), links = listOf("n2", "gone"), provider = "local"),
            note("n2", "Call Anna", NoteCategory.PERMANENT, image = other.path), note("n3", "Not selected"))
        val a = Ui.start()
        val (uri, file) = document("notes.zip")
        exportBoth(a, uri)
        awaitExported(a)
        assertEquals(2, a.listViewModel.uiState.value.exportedCount)
        val zip = unzip(file.readBytes())
        // Attachments come first, then the notes in selection order, then the index. The second
        // page1.jpg becomes 2-page1.jpg, so both images are kept.
        assertEquals(listOf("attachments/page1.jpg", "attachments/2-page1.jpg", "2023-11-14 2213 Buy milk.md", "2023-11-14 2213 Call Anna.md", "FPInk index.md"), zip.keys.toList())
        // The front matter puts fpink first among the tags, uses the first line as the alias, and
        // joins provider and version as recognition. The link to n2 becomes a wikilink to its
        // exported name, while the unknown link stays plain text.
        assertEquals("""
            ---
            id: "n1"
            created: "2023-11-14T22:13:20Z"
            type: fleeting
            tags: ["fpink", "Home-Work", "home-work"]
            aliases: ["Buy milk"]
            ink-color: "#112233"
            ink-color-name: "Navy"
            recognition: "local 2"
            confidence: 0.75
            user-edited: false
            ---

            Buy milk
            and bread

            ![[attachments/page1.jpg]]

            ## Links

            - [[2023-11-14 2213 Call Anna]]
            - gone
            """.trimIndent() + "\n", zip["2023-11-14 2213 Buy milk.md"])
        assertTrue(zip["2023-11-14 2213 Call Anna.md"]!!.contains("\n![[attachments/2-page1.jpg]]\n"))
        // The index counts the exported notes and links each one by file name, in export order.
        assertTrue(zip["FPInk index.md"]!!.contains("notes: 2\n") && zip["FPInk index.md"]!!.endsWith("\n- [[2023-11-14 2213 Buy milk]]\n- [[2023-11-14 2213 Call Anna]]\n"))
    }

    @Test
    fun zettelkastenModeFilesNotesInCategoryFolders() {
        Ui.seed(note("n1", "Buy milk"), note("n2", "Call Anna", NoteCategory.PERMANENT))
        val a = Ui.start()
        // With Zettelkasten turned on, each note goes into a folder named after its category and
        // gets a zettelkasten tag; waiting for Buy milk lets the list settle after the change.
        runBlocking { a.settings.setZettelkastenEnabled(true) }
        Ui.await(a, "Buy milk")
        val (uri, file) = document("zk.zip")
        exportBoth(a, uri)
        awaitExported(a)
        val zip = unzip(file.readBytes())
        assertEquals(listOf("Fleeting/2023-11-14 2213 Buy milk.md", "Permanent/2023-11-14 2213 Call Anna.md", "FPInk index.md"), zip.keys.toList())
        assertTrue(zip["Permanent/2023-11-14 2213 Call Anna.md"]!!.contains("tags: [\"fpink\", \"zettelkasten/permanent\"]\n"))
        // With Zettelkasten on, the index groups its links under one heading per category.
        assertTrue(zip["FPInk index.md"]!!.endsWith("\n## Fleeting\n\n- [[2023-11-14 2213 Buy milk]]\n\n## Permanent\n\n- [[2023-11-14 2213 Call Anna]]\n"))
    }

    @Test
    fun aFailedExportRollsBackOrReportsThePartialFile() {
        Ui.seed(note("n1", "Buy milk"), note("n2", "Call Anna"))
        val a = Ui.start()
        // Rolled back: the provider deletes the half-written document.
        val (uri, file) = document("broken.zip", limit = 100)
        exportBoth(a, uri)
        Ui.await(a, "Could not export notes: Disk full")
        assertFalse(file.exists())
        // Dismissing clears the first error, so the second message cannot be left over from the
        // first attempt.
        Ui.click(a, "Dismiss")
        assertNull(Ui.find(a, "Could not export notes"))
        // The provider refuses the delete: the partial file may remain.
        Documents.refuse = true
        val (uri2, file2) = document("partial.zip", limit = 100)
        // The two notes are still selected, so Export alone starts the second attempt.
        Ui.click(a, "Export")
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri2))
        // With refuse set the delete throws, so the export reports that a partial file may remain,
        // and the file is still there.
        Ui.await(a, "Export failed and a partial file may remain: Disk full")
        assertTrue(file2.exists())
    }

    @Test
    fun fileNamesTitlesAndYamlFollowTheRules() {
        val notes = arrayListOf(
            note("a", "  \n a/b: c?  \nsecond"), note("b", "a b c"), note("c", "A B C"),
            note("d", "   "), note("e\"q", "Tabs\there", tags = listOf("#", "Ünï cödé")),
        )
        val out = ByteArrayOutputStream()
        // Calls the exporter directly with Europe/Berlin as the zone, which moves the stamp to
        // 2313; the trailing lambda answers null for every request.
        val result = runBlocking { AlignmentSpec.KIND_ONE.exportNotes(notes, ExportOptions(false, TimeZone.of("Europe/Berlin"), at), out) { null } }
        // All five notes count as exported, the blank one included.
        assertEquals(ExportResult(5, 0), result)
        // Worked through: note a's first non-blank line, a/b: c?, turns /, : and ? into spaces and
        // collapses to a b c. b matches that exactly, and c matches it ignoring case, so they get
        // (2) and (3). d has no text, so its name is the stamp alone.
        val zip = unzip(out.toByteArray())
        // Unsafe characters become spaces; names that clash ignoring case get counters; an empty title leaves the stamp.
        assertEquals(listOf("2023-11-14 2313 a b c.md", "2023-11-14 2313 a b c (2).md", "2023-11-14 2313 A B C (3).md", "2023-11-14 2313.md",
            "2023-11-14 2313 Tabs here.md", "FPInk index.md"), zip.keys.toList())
        // The quote in e's id is escaped with a backslash in the YAML. Its tab becomes a space in
        // the name, # alone is dropped as a tag, and Ünï cödé keeps its letters with the space
        // turned into a hyphen.
        val e = zip.getValue("2023-11-14 2313 Tabs here.md")
        assertTrue(e, e.startsWith("---\nid: \"e\\\"q\"\n") && e.contains("tags: [\"fpink\", \"Ünï-cödé\"]\n"))
    }
}
