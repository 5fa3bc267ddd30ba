// Stand-in for the CameraX camera device (ImageCapture.takePicture into an output file): the
// picture is the frame the camera sees now, an image file a setting points at, or a plain blank
// frame by default; then the saved-callback runs on its executor (DispatchRunnable kind 7).
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object CameraDevice {
    /** The image file the camera sees; null shows a plain blank frame. */
    @JvmField
    @Volatile
    var framePath: String? = null

    /** Whether a camera can be opened; a test clears it for a device without one. */
    @JvmField
    @Volatile
    var available: Boolean = true

    /** The camera provider future: completed with this device, or failed when no camera is available. */
    @JvmStatic
    fun provider(): CameraFuture =
        if (available) CameraFuture(this, null) else CameraFuture(null, IllegalStateException("No camera is available."))

    @JvmStatic
    fun takePicture(file: File, callback: TakePictureRequest) {
        // Writes on the calling thread and throws on failure, unlike CameraX, which saves in the
        // background and reports errors to onError.
        file.parentFile?.mkdirs()
        val frame = framePath?.let { File(it) }
        if (frame != null && frame.isFile) {
            frame.copyTo(file, overwrite = true)
        } else {
            val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        callback.appExecutor.execute(DispatchRunnable(callback, OutputFileResults(Uri.fromFile(file)), 7.toByte()))
    }
}
