/*
 * Plain JVM tests of the JSON form of Note and of a search lambda run under a real coroutine. note
 * fills only id, capturedAt, imagePath, text and category, leaving every other field empty or
 * null, so its JSON shows which fields the serializer leaves out.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

/** Note's serializer and the merged suspend lambdas on the real libraries. */
class CoreTest {
    /**
     * One fixed instant keeps capturedAt, and so the expected JSON, the same on every run.
     */
    private val at = Instant.parse("2026-01-02T03:04:05Z")

    private fun note(id: String, text: String, category: NoteCategory = NoteCategoryDefaults.DEFAULT) = Note(
        id, at, "images/$id.png", text, null, null, null, null, false, emptyList<String>(), emptyList<String>(),
        null, null, emptyList<Float>(), null, null, null, category,
    )

    @Test
    fun noteSurvivesJsonWithAndWithoutOptionalFields() {
        val minimal = note("a", "milk")
        val minimalJson = Json.encodeToString(Note.Companion.serializer(), minimal)
        // Only id, capturedAt, imagePath and text are written, so every other field at its default
        // is omitted; decoding fills them back in and must give an equal Note.
        assertEquals("""{"id":"a","capturedAt":"2026-01-02T03:04:05Z","imagePath":"images/a.png","text":"milk"}""", minimalJson)
        assertEquals(minimal, Json.decodeFromString(Note.Companion.serializer(), minimalJson))

        // Every optional field is set to a non-default value, including the last NoteCategory, so
        // each of them must survive the round trip.
        val full = Note(
            "b", at, "images/b.png", "eggs", "#123ABC", "blue", 0.75f, "checked", true, listOf("shop"), listOf("a"),
            "camera", 2, listOf(0.1f, 0.2f), "local", "1", InkColorOrigin.USER_SELECTED, NoteCategory.values().last(),
        )
        assertEquals(full, Json.decodeFromString(Note.Companion.serializer(), Json.encodeToString(Note.Companion.serializer(), full)))
    }

    @Test
    fun noteWithoutARequiredFieldIsRefused() {
        assertThrows(MissingFieldException::class.java) {
            // The JSON lacks text, one of the fields the minimal form always writes, so decoding
            // must fail with MissingFieldException rather than fall back to a default.
            Json.decodeFromString(Note.Companion.serializer(), """{"id":"a","capturedAt":"2026-01-02T03:04:05Z","imagePath":"x"}""")
        }
    }

    @Test
    fun mergedSuspendLambdaRunsToItsResultUnderARealLaunch() {
        val notes = listOf(note("1", "buy milk today"), note("2", "call the bank"), note("3", "milky way photo"))
        val state = NotesListUiState(notes, false, null, emptySet(), emptyList(), false, null, null, false, false, null, "milk", emptySet(), null, emptyList(), false, null, null)
        // With variant byte 7 the task searches the state's notes for milk.
        val search = NotesCoroutineTask(state, "milk", null, 7.toByte())
        @Suppress("UNCHECKED_CAST")
        val ranked = runBlocking { async(block = search as suspend CoroutineScope.() -> Any?).await() } as List<Note>
        // Notes 1 and 3 contain milk (milk, milky) and keep their list order; note 2 does not, so
        // it is dropped.
        assertEquals(listOf("1", "3"), ranked.map { it.id })
        assertFalse(ranked.any { it.id == "2" })
    }
}
