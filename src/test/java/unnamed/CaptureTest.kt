/*
 * Robolectric tests that drive the host activity by the visible text of its views.
 * CameraDevice.framePath supplies the photo, drawn with StandInFont, and DocsProvider types picked
 * items by name. The on-device engine and the job gate are called directly. Each UI step goes
 * through tap or pick, which wait for the view, act, and then let Ui.settle run pending work. The
 * @After hook restores the camera globals so every test starts with no frame and an available
 * camera.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileInputStream
import java.util.Properties
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Capture and on-device recognition. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureTest {
    /**
     * Read on each access, so it always refers to the application Robolectric created for the test
     * that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The CameraDevice fields are global and shared by all tests; without this reset, a frame or
     * an unavailable camera from one test would leak into the next.
     */
    @After
    fun noFrame() {
        CameraDevice.framePath = null
        CameraDevice.available = true
    }

    @Test
    fun photoOfTwoLinesBecomesTwoNotesInReview() {
        // This two-line picture is what the camera returns on Take photo; recognition should
        // produce one editable field per line, in order.
        CameraDevice.framePath = frame("Buy milk", "Call Anna").path
        // Granting CAMERA up front means Take photo need not ask for permission, unlike the denial
        // test below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Ui.start()
        tap(activity, "Capture")
        Ui.click(activity, "On-device recognition")
        tap(activity, "Take photo")
        tap(activity, "Recognise")
        // fields polls until EditText views appear, so this compares their texts once recognition
        // finishes; an empty list means they never showed.
        assertEquals(listOf("Buy milk", "Call Anna"), fields(activity))
    }

    @Test
    fun retakeDropsThePhotoAndShowsTheCameraAgain() {
        CameraDevice.framePath = frame("Hi").path
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Ui.start()
        tap(activity, "Capture")
        tap(activity, "Take photo")
        // Waiting for the ready message ensures the photo was stored before Retake, so the check
        // below shows Retake removed it, not that it was never written.
        Ui.await(activity, "Image ready: camera-crop.png")
        tap(activity, "Retake")
        Ui.await(activity, "Take photo")
        // walk also yields the folder itself and any subfolders; only regular files count, so an
        // images folder with no files passes.
        assertTrue(File(app.filesDir, "images").walk().none { it.isFile })
    }

    @Test
    fun cameraDeniedOrUnavailableShowsItsMessage() {
        // No CAMERA permission is granted here, so Take photo has to ask for it and stays disabled
        // while the request is open.
        val activity = Ui.start()
        tap(activity, "Capture")
        tap(activity, "Take photo")
        assertFalse(Ui.find(activity, "Take photo")!!.isEnabled)
        // The denial is delivered straight to onRequestPermissionsResult, as the system would
        // after its dialog, and the screen must show its denial message.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        Ui.await(activity, "Camera access was denied. Go back and use Gallery or File instead")

        // A second activity started while the camera is marked unavailable must offer only the
        // picker; noFrame turns the flag back on afterwards.
        CameraDevice.available = false
        val noCamera = Ui.start()
        tap(noCamera, "Capture")
        Ui.await(noCamera, "The camera is unavailable. You can still choose an image.")
        assertTrue(Ui.find(noCamera, "Choose image")!!.isEnabled)
    }

    @Test
    fun onlyContentImagesArePicked() {
        val activity = Ui.start()
        tap(activity, "Capture")
        Robolectric.setupContentProvider(DocsProvider::class.java, "docs")
        val image = Uri.parse("content://docs/photo.png")
        // The shadow resolver serves the PNG bytes for this one URI, so opening the image does not
        // depend on the provider's own streams.
        shadowOf(activity.contentResolver).registerInputStream(image, FileInputStream(frame("Hi")))
        pick(activity, image)
        Ui.await(activity, "Image ready: picked-image")
        // readme.txt is typed text/plain, so it must be refused as not an image.
        pick(activity, Uri.parse("content://docs/readme.txt"))
        Ui.await(activity, "The selected item is not an image.")
        // A file URI has no provider behind it, and the screen must refuse it and point to a
        // gallery or file provider.
        pick(activity, Uri.fromFile(frame("Hi")))
        Ui.await(activity, "Choose an image from a gallery or file provider.")
    }

    @Test
    fun imagesUnder16PixelsAreRefused() = runBlocking {
        // 15 by 16 white pixels: a side one below the minimum of 16, so the Result holds an
        // OcrInputLimitException instead of throwing.
        val small = OcrEngine.LOCAL.recognize(PreparedImage(15, 16, IntArray(15 * 16) { StandInFont.WHITE }))
        assertTrue(small.exceptionOrNull() is OcrInputLimitException)
        assertEquals(
            "On-device recognition requires a prepared image of 16-8192 pixels per side and at most 16 million pixels.",
            small.exceptionOrNull()!!.message,
        )
        // At exactly 16 by 16 the limits pass, and an all-white image succeeds with zero lines.
        val blank = OcrEngine.LOCAL.recognize(PreparedImage(16, 16, IntArray(16 * 16) { StandInFont.WHITE }))
        assertEquals(0, blank.getOrThrow().lines.size)
    }

    @Test
    fun theJobGateRefusesCancelledAndUnconfirmedJobs() {
        // Each job's state lives in its own directory under files/jobs; the gate reads the
        // selection file that select writes there.
        val store = JobStore(File(app.filesDir, "jobs"))
        // The provider always reports cloud with v2 as the current selection, which the stored
        // selections below are checked against.
        val provider = object : SelectionProvider {
            override fun current(continuation: kotlin.coroutines.Continuation<Any?>): Any? = RecognitionSelection("cloud", "v2")
        }
        // select stores the pairs as a Java properties file named selection in the job's
        // directory.
        fun select(job: String, vararg pairs: Pair<String, String>) {
            store.jobDirectory(job).mkdirs()
            val properties = Properties().apply { pairs.forEach { setProperty(it.first, it.second) } }
            File(store.jobDirectory(job), "selection").outputStream().use { properties.store(it, null) }
        }
        // gate runs the task to its result on the calling thread; a refusal surfaces as a
        // RuntimeException, whose message is returned so each case compares as a string.
        fun gate(job: String): Any? = try {
            runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { SuspendTaskRunner(store, job, provider, null, 5.toByte()).invoke(null, it) } }
        } catch (e: RuntimeException) {
            e.message
        }
        // The stored strategy " Local " comes back as local, so the gate trims it and lowercases
        // it.
        select("a", "strategy" to " Local ")
        assertEquals("local", (gate("a") as RecognitionSelection).strategy)
        // Marking the job canceled makes the gate refuse it even though its selection file is
        // still there.
        store.canceledJobs.add("a")
        assertEquals("This job was canceled and will not be processed again. Choose the image again to start a new job.", gate("a"))
        // Job b never had a selection written, so it counts as unconfirmed.
        assertEquals("Confirm this image again before processing it.", gate("b"))
        // Job c is stored with provider cloud and the fingerprint of v1, while the provider now
        // reports v2, so the gate reports changed settings.
        select("c", "provider" to "cloud", "configFingerprint" to JobStore.fingerprint("v1"))
        assertEquals(
            "The recognition service settings changed or became unavailable after this job was confirmed. Choose the image again to approve a new job.",
            gate("c"),
        )
    }

    /** A document provider that types its items by their name. */
    class DocsProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only getType matters to these tests. uri.path is asserted non-null, so a URI without a
         * path throws here.
         */
        override fun getType(uri: Uri) = if (uri.path!!.endsWith(".png")) "image/png" else "text/plain"
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** A photo of the lines drawn in the stand-in font. */
    private fun frame(vararg lines: String): File =
        File.createTempFile("frame", ".png", app.cacheDir).also { StandInFont.writePng(lines.toList(), it) }

    /** Choose image, and the image picker's answer as the system hands it to the activity. */
    private fun pick(activity: HostActivity, uri: Uri) {
        Ui.click(activity, "Choose image")
        // nextStartedActivityForResult takes the picker request the click started; its intent is
        // needed to send the result back.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The activity gets RESULT_OK with the URI in the data intent, as if the picker returned;
        // settle then lets the import work run.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        Ui.settle()
    }

    /** The texts of the review's fields, once they show. */
    private fun fields(activity: HostActivity): List<String> {
        // Polls up to 200 rounds, settling between tries, so slow recognition has time to show the
        // fields, while a screen that never shows them ends with an empty list instead of hanging.
        repeat(200) {
            val fields = Ui.views(activity).filterIsInstance<android.widget.EditText>().map { it.text.toString() }
            if (fields.isNotEmpty()) return fields
            Ui.settle(1)
        }
        return emptyList()
    }

    /** Clicks the button whose text is exactly [text]. */
    private fun tap(activity: HostActivity, text: String) {
        Ui.await(activity, text)
        // first throws NoSuchElementException when the awaited text belongs only to a view that is
        // not a Button.
        Ui.views(activity).filterIsInstance<android.widget.Button>().first { it.text.toString() == text }.performClick()
        Ui.settle()
    }
}
