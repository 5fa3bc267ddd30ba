/*
 * Drives HostActivity under Robolectric by finding views through the text or hint they show. Every
 * lookup walks the activity window's view tree from its decor view. Every action ends with settle,
 * which idles the main looper and sleeps so that results posted from other threads can land. await
 * and until poll one settle round at a time and fail after five seconds by default.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.fail
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Drives HostActivity as a person would: reads the texts shown, clicks and types by text. */
object Ui {
    /** Stores notes through the app's repository, as an earlier use of the app would have. */
    fun seed(vararg notes: Note) = runBlocking {
        // getOrThrow turns a failed save into an exception that fails the test at once.
        val source = SettingsSource(RuntimeEnvironment.getApplication().filesDir)
        for (n in notes) source.save(n).getOrThrow()
    }

    fun start(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get().also { settle() }

    /** Runs the main looper until background work has had time to land. */
    fun settle(rounds: Int = 5) {
        // Each round idles the looper, then sleeps 20 ms for other threads, so the default allows
        // about 100 ms; the closing idle runs what the final sleep let in.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun views(activity: Activity): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * Only each view's own visibility is checked, so text inside a gone parent still counts;
     * EditText content is included.
     */
    fun texts(activity: Activity): List<String> =
        views(activity).filter { it.visibility == View.VISIBLE }.mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotEmpty() }

    /** Runs the main looper until [cond] holds, failing after five seconds. */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            settle(1)
        }
    }

    /** Waits until the screen shows a text containing [text]. */
    fun await(activity: Activity, text: String, timeoutMs: Long = 5000): TextView {
        val end = System.currentTimeMillis() + timeoutMs
        // Settles before each look, so a text that is already shown still costs one round.
        while (System.currentTimeMillis() < end) {
            settle(1)
            find(activity, text)?.let { return it }
        }
        fail("\"$text\" not shown; the screen shows ${texts(activity)}")
        throw AssertionError()
    }

    /** The view showing exactly [text], else the first one whose text contains it. */
    fun find(activity: Activity, text: String): TextView? {
        // An exact text beats a substring: searching Note picks a view reading Note over an
        // earlier one reading Notes.
        val shown = views(activity).filterIsInstance<TextView>().filter { it !is EditText }
        return shown.firstOrNull { it.text.toString() == text } ?: shown.firstOrNull { it.text.toString().contains(text) }
    }

    fun click(activity: Activity, text: String) {
        val view = await(activity, text)
        check(view.isEnabled) { "\"$text\" is disabled" }
        view.performClick()
        settle()
    }

    fun longClick(activity: Activity, text: String) {
        await(activity, text).performLongClick()
        settle()
    }

    /** Types into the field whose hint is [label]. */
    fun type(activity: Activity, label: String, value: String) {
        val field = views(activity).filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == label }
            ?: fail("no field \"$label\"; fields ${views(activity).filterIsInstance<EditText>().map { it.hint }}").let { throw AssertionError() }
        field.setText(value)
        settle()
    }

    /** The radio button, switch or checkbox in the row of the text [label] (they carry no text of their own). */
    fun beside(activity: Activity, label: String): CompoundButton {
        // Each ancestor's whole subtree is searched, nearest ancestor first, so if the label's row
        // holds no CompoundButton, the first one in a larger group is returned.
        var row: View? = await(activity, label)
        while (row != null) {
            // Above the decor view the parent is no View, so row turns null and the loop ends in
            // the failure below.
            row = row.parent as? View
            val group = row as? ViewGroup ?: continue
            val found = ArrayList<View>()
            fun walk(v: View) {
                found.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(group)
            found.filterIsInstance<CompoundButton>().firstOrNull()?.let { return it }
        }
        fail("no radio or switch beside \"$label\"")
        throw AssertionError()
    }

    fun clickBeside(activity: Activity, label: String) {
        beside(activity, label).performClick()
        settle()
    }
}
