/*
 * Keeps each id's image under filesDir/images/<id> and writes new images through a .part file that
 * is renamed into place. stageImage and lookup return StagedImage values, while deleteImage and
 * clearAll throw IOException when something stays behind.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.Continuation

/**
 * Stages the images notes are recognised from under the app's files dir: one directory per
 * source id, holding the picked image or the camera crop.
 */
class ImageStore(val context: Context) {
    val root: File = File(context.filesDir, "images")

    fun imageDirectory(id: String): File = File(root, id).also { it.mkdirs() }

    fun pickedImageFile(id: String): File = File(imageDirectory(id), "picked-image")

    /**
     * Copies the stream into file and returns the staged image, or null when the stream held no
     * bytes. Called from the merged suspend lambdas with their continuation; it completes at once.
     */
    fun stageImage(stream: InputStream, id: String, file: File, continuation: Continuation<*>): Any? {
        file.parentFile?.mkdirs()
        // Copying under the .part name means the final name is replaced only after a complete,
        // non-empty copy; if copyTo throws, the earlier file is left as it was.
        val partial = File(file.parentFile, file.name + ".part")
        val copied = FileOutputStream(partial).use { stream.copyTo(it) }
        if (copied == 0L) {
            partial.delete()
            return null
        }
        // The old file is deleted first because File.renameTo may fail onto an existing target; if
        // the rename still fails, null comes back.
        file.delete()
        if (!partial.renameTo(file)) {
            partial.delete()
            return null
        }
        return StagedImage(id, file)
    }

    /** The image staged for the id: the camera crop, else the picked image, else null. */
    fun lookup(id: String): StagedImage? {
        val directory = File(root, id)
        // Builds File(root, id) rather than calling imageDirectory, so a lookup never creates a
        // folder; the crop wins when both files exist.
        val file = listOf(File(directory, "camera-crop.png"), File(directory, "picked-image")).firstOrNull { it.isFile }
        return file?.let { StagedImage(id, it) }
    }

    /** Deletes a staged image file and its directory once empty. */
    fun deleteImage(path: String) {
        val file = File(path)
        if (file.exists() && !file.delete()) throw java.io.IOException("Could not delete $path")
        val directory = file.parentFile
        // The folder is removed only when its parent equals root by File.equals and it lists no
        // entries; a null list() keeps it.
        if (directory != null && directory.parentFile == root && directory.list()?.isEmpty() == true) directory.delete()
    }

    /** Deletes every staged image. */
    fun clearAll() {
        if (root.exists() && !root.deleteRecursively()) throw java.io.IOException("Could not clear $root")
    }
}
