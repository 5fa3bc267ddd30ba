package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Writes [value] to the target's file through PreferencesSerializer.writeTo and syncs it to disk
// before the stream is closed.
class FileSaver(
    val target: FileWriteScope,
    val value: Any?,
    completion: Continuation<Any?>?,
) : CoroutineLambda(1, completion), Function1<Any?, Any?> {
    /**
     * Both stream fields are set before PreferencesSerializer.writeTo runs, so a resumed call can
     * still sync and close the stream that was opened.
     */
    var outputStream: FileOutputStream? = null
    var syncStream: FileOutputStream? = null
    var started: Boolean = false

    /**
     * Runs a fresh FileSaver bound to the given completion instead of reusing this one.
     */
    override fun invoke(o: Any?): Any? =
        FileSaver(target, value, o as Continuation<Any?>).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        val file: File = target.file
        val unit: Any = Unit
        val streamToSync: FileOutputStream?
        val streamToClose: FileOutputStream?
        var failure: Throwable? = null
        if (started) {
            if (!started) {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // Resumed: pick up the streams stored before suspending
            streamToSync = syncStream
            streamToClose = outputStream
            try {
                // A failure delivered on resume is kept rather than thrown, so the stream is still
                // closed below.
                ResultChecks.throwOnFailure(o)
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            ResultChecks.throwOnFailure(o)
            val stream = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                // A missing-file error is rethrown through wrapExceptionIfDueToDirectBoot with the
                // parent directory; any other exception passes through unchanged.
                throw if (e is FileNotFoundException) wrapExceptionIfDueToDirectBoot(file.parent, e) else e
            }
            val data = value
            try {
                val wrapped = UncloseableOutputStream(stream)
                outputStream = stream
                syncStream = stream
                // Set before the write so that a resume takes the branch that reuses the stored
                // streams.
                started = true
                PreferencesSerializer.writeTo(data, wrapped)
            } catch (e: Throwable) {
                failure = e
            }
            if (failure == null && unit === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            streamToSync = stream
            streamToClose = stream
        }
        if (failure == null) {
            try {
                // Sync runs only after a successful write and before close, so the data is on disk
                // before the stream is released.
                streamToSync!!.fd.sync()
            } catch (e: Throwable) {
                failure = e
            }
        }
        val error = failure
        if (error == null) {
            try {
                // A clean close returns Unit; close errors get the same missing-file wrapping as
                // opening.
                Streams.closeFinally(streamToClose, null)
                return unit
            } catch (e: Exception) {
                throw if (e is FileNotFoundException) wrapExceptionIfDueToDirectBoot(file.parent, e) else e
            }
        }
        // Close the stream with the failure attached, then rethrow it
        try {
            // The pending failure is passed to Streams.closeFinally and rethrown after the close
            // attempt, unless the close itself throws first.
            Streams.closeFinally(streamToClose, error)
        } catch (e: Exception) {
            throw if (e is FileNotFoundException) wrapExceptionIfDueToDirectBoot(file.parent, e) else e
        }
        throw if (error is FileNotFoundException) wrapExceptionIfDueToDirectBoot(file.parent, error) else error
    }
}
