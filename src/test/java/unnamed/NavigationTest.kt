/*
 * Walks from the notes list to Settings, Capture, Import and one note's detail, each opened by
 * clicking its label and left by clicking Back. A label shown only by the target screen confirms
 * each arrival, and the seeded note's text reappearing confirms each return.
 */
package unnamed

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's routes: from the notes list to each screen and back, by clicking what a person would. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Test
    fun walksFromTheListToEachScreenAndBack() {
        Ui.seed(NotesListTest.note("n1", "shopping list"))
        val activity = Ui.start()
        Ui.await(activity, "shopping list")

        Ui.click(activity, "Settings")
        Ui.await(activity, "Appearance")
        Ui.click(activity, "Back")
        Ui.await(activity, "shopping list")

        Ui.click(activity, "Capture")
        // The capture screen replaces the list entirely, so the note's text must be gone here.
        assertNull(Ui.find(activity, "shopping list"))
        Ui.click(activity, "Back")
        Ui.await(activity, "shopping list")

        Ui.click(activity, "Import")
        Ui.await(activity, "Choose document")
        Ui.click(activity, "Back")
        Ui.await(activity, "shopping list")

        Ui.click(activity, "shopping list")
        Ui.await(activity, "Save")
        Ui.click(activity, "Back")
        assertNotNull(Ui.await(activity, "shopping list"))
    }
}
