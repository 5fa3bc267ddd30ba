/*
 * Checks that a freshly started HostActivity, settled through Ui, shows both the Notes and Capture
 * texts on its first screen.
 */
package unnamed

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts on the notes list. Also the README's start command, which prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    @Test
    fun startsOnTheNotesList() {
        val activity = Ui.start()
        val texts = Ui.texts(activity)
        println("First screen: $texts")
        // List.contains needs a whole text equal to Notes or Capture; a longer text that only
        // holds either word does not count.
        assertTrue(texts.toString(), texts.contains("Notes") && texts.contains("Capture"))
    }
}
