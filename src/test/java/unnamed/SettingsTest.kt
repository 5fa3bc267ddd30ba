/*
 * Drives the Settings screen through the host activity and checks each choice twice: in the stored
 * value read from the activity's settings flows, and on screen after a restart. Write failures are
 * forced by a directory in the preferences store's scratch path, and a bad appearance value is
 * written straight into the DataStore.
 */
package unnamed

import android.widget.EditText
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import kotlinx.coroutines.flow.first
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

/** Settings, categories and theme mode, and settings kept over a restart. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * finish then start gives a new activity, which must read everything from storage.
     */
    private fun restart(a: HostActivity): HostActivity {
        a.finish()
        return Ui.start()
    }

    private fun field(a: HostActivity, hint: String): String =
        Ui.views(a).filterIsInstance<EditText>().first { it.hint?.toString() == hint }.text.toString()

    /**
     * Case is ignored because the chip reads Permanent and the section header PERMANENT.
     */
    private fun permanentTexts(a: HostActivity) = Ui.texts(a).count { it.equals("Permanent", ignoreCase = true) }

    /** The default recognition and the switch are saved, and the list is grouped after a restart. */
    @Test
    fun settingsSurviveARestartAndGroupTheList() {
        runBlocking {
            // Saved straight into the store already in PERMANENT, so the grouping becomes visible
            // once Zettelkasten is on.
            SettingsSource(RuntimeEnvironment.getApplication().filesDir).save(
                Note("n1", Instant.fromEpochSeconds(1_700_000_000), "", "Buy milk", null, null, null, null, false, emptyList<String>(),
                    emptyList<String>(), null, null, emptyList<Float>(), null, null, InkColorOrigin.DETECTED, NoteCategory.PERMANENT),
            ).getOrThrow()
        }
        var a = Ui.start()
        Ui.await(a, "Buy milk")
        // Zettelkasten is off, so neither a chip nor a header names the category.
        assertEquals(0, permanentTexts(a))
        Ui.click(a, "Settings")
        assertFalse(Ui.beside(a, "Zettelkasten organisation").isChecked)
        // Edit categories appears only once the switch is on.
        assertNull(Ui.find(a, "Edit categories"))
        Ui.clickBeside(a, "On-device recognition")
        Ui.clickBeside(a, "Zettelkasten organisation")
        Ui.await(a, "Edit categories")

        a = restart(a)
        Ui.await(a, "Buy milk")
        // a filter chip and the section header
        assertEquals(Ui.texts(a).toString(), 2, permanentTexts(a))
        // The on-device choice is stored as local.
        assertEquals("local", runBlocking { a.settings.defaultRecognition.first() })
        Ui.click(a, "Settings")
        // Both switches come back on from storage.
        assertTrue(Ui.beside(a, "On-device recognition").isChecked)
        assertTrue(Ui.beside(a, "Zettelkasten organisation").isChecked)
    }

    /** The category map is saved (one entry a line, blank lines and empty categories left out) and read back. */
    @Test
    fun categoriesAreSavedAndReadBack() {
        var a = Ui.start()
        Ui.click(a, "Settings")
        Ui.clickBeside(a, "Zettelkasten organisation")
        Ui.click(a, "Edit categories")
        // Blank lines are dropped and the spaces around thought are trimmed, giving idea and
        // thought.
        Ui.type(a, "FLEETING", "idea\n\n  thought ")
        Ui.type(a, "LITERATURE", "book")
        // LITERATURE is typed and then cleared, so an empty category is left out of the saved map.
        Ui.type(a, "LITERATURE", "")
        Ui.click(a, "Save")
        Ui.await(a, "Zettelkasten categories saved.")
        assertEquals(mapOf(NoteCategory.FLEETING to listOf("idea", "thought")), runBlocking { a.settings.categories.first() })

        a = restart(a)
        Ui.click(a, "Settings")
        Ui.click(a, "Edit categories")
        Ui.await(a, "Save")
        // Read back, the FLEETING list is joined one entry a line.
        assertEquals("idea\nthought", field(a, "FLEETING"))
        assertEquals("", field(a, "LITERATURE"))
    }

    /** A store that cannot be written: both saves show their message and change nothing. */
    @Test
    fun failedSavesShowTheirMessages() {
        val a = Ui.start()
        Ui.click(a, "Settings")
        Ui.clickBeside(a, "Zettelkasten organisation")
        Ui.await(a, "Edit categories")
        // DataStore writes through a scratch file next to the store; a directory there makes every write fail.
        File(a.filesDir, "settings.preferences_pb.tmp/block").mkdirs()
        Ui.clickBeside(a, "On-device recognition")
        Ui.await(a, "Could not save the default recognition.")
        // The failed write left no default recognition stored.
        assertNull(runBlocking { a.settings.defaultRecognition.first() })

        Ui.click(a, "Edit categories")
        Ui.type(a, "PERMANENT", "rule")
        Ui.click(a, "Save")
        Ui.await(a, "Could not save categories. Nothing was changed.")
        // Save stays enabled after the failure, and the stored map is still empty.
        assertTrue(Ui.find(a, "Save")!!.isEnabled)
        assertEquals(emptyMap<NoteCategory, List<String>>(), runBlocking { a.settings.categories.first() })
    }

    /** The chosen appearance is saved and read back after a restart; an unknown stored value is refused. */
    @Test
    fun themeModeIsSavedAndReadBack() {
        var a = Ui.start()
        // A fresh install follows the system.
        assertEquals(ThemeMode.SYSTEM, a.themeMode())
        Ui.click(a, "Settings")
        assertTrue(Ui.beside(a, "Follow system").isChecked)
        Ui.clickBeside(a, "Dark")
        // Clicking Dark stores it at once, before any restart.
        assertEquals(ThemeMode.DARK, runBlocking { a.settings.themeMode.first() })

        a = restart(a)
        Ui.settle()
        assertEquals(ThemeMode.DARK, a.themeMode())
        Ui.click(a, "Settings")
        assertTrue(Ui.beside(a, "Dark").isChecked)
        assertFalse(Ui.beside(a, "Light").isChecked)

        // Writes an unknown value under the appearance key directly, bypassing the screen.
        runBlocking { a.settings.dataStore.store.edit { it[stringPreferencesKey("appearance")] = "sepia" } }
        val refused = runCatching { runBlocking { a.settings.themeMode.first() } }.exceptionOrNull()
        // Reading the flow then throws IllegalArgumentException with this exact message.
        assertTrue(refused.toString(), refused is IllegalArgumentException && refused.message == "Unsupported appearance preference")
        // The app still starts; the screen keeps the last good value.
        a = restart(a)
        Ui.click(a, "Settings")
        assertTrue(Ui.beside(a, "Follow system").isChecked)
    }
}
