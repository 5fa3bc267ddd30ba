/*
 * Defines the export runner and the capture screen's first-entry view. Exporter.Writer.execute
 * runs an export block on its dispatcher, which is Dispatchers.IO by default, and passes it
 * readAttachment. It resumes the caller with an Outcome that wraps the block's value.
 * ErrorReporter.fail aborts an export with an IOException, and ExportTarget pairs a resolver with
 * a document Uri. CameraViewModel implements PreviewState.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

// Export destination and writer (SuspendTaskRunner opcode 6) and the capture screen's first-entry
// state (opcode 1).

/** The document an export writes into. */
class ExportTarget(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri)

/** Reports an export that cannot start. */
object ErrorReporter {
    /**
     * The Nothing type lets callers use it in expressions such as "?: fail(...)". It always
     * throws.
     */
    @JvmStatic
    fun fail(message: String): Nothing = throw java.io.IOException(message)
}

/** A suspend call's value as it arrives on resume. */
class Outcome(@JvmField val value: Any?)

/**
 * Runs an export block off the main thread, handing it the reader of each note's attachment
 * (the note's image file, or null when it is gone).
 */
class Exporter(@JvmField val writer: Writer) {
    /**
     * With this default, file reads and writes run off the main thread.
     */
    constructor() : this(Writer(Dispatchers.IO))

    class Writer(private val dispatcher: CoroutineDispatcher) {
        // takeIf gives null for a missing path or a directory, so a gone image yields null instead
        // of an exception. readBytes loads the whole file into memory.
        private val readAttachment: suspend (Note) -> ByteArray? = { note ->
            File(note.imagePath).takeIf { it.isFile }?.readBytes()
        }

        /** execute(block) in compiled form: the block's value, or COROUTINE_SUSPENDED and later an Outcome. */
        fun execute(block: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
            // A value that arrives after suspension is wrapped in an Outcome. Result.map leaves a
            // failure unchanged.
            val resumeWithOutcome = Continuation<Any?>(continuation.context) { result ->
                continuation.resumeWith(result.map { Outcome(it) })
            }
            val run: suspend () -> Any? = {
                withContext(dispatcher) {
                    // A one-argument suspend function is a Function2 of the argument and a
                    // continuation, so the block receives readAttachment as its argument.
                    @Suppress("UNCHECKED_CAST")
                    (block as suspend (Any?) -> Any?).invoke(readAttachment)
                }
            }
            // If the block finishes without suspending, the raw value returns here, not an
            // Outcome, so callers must accept both forms.
            return run.startCoroutineUninterceptedOrReturn(resumeWithOutcome)
        }
    }
}

/** The capture screen as its first-entry effect reads it: the capture view model. */
interface PreviewState {
    val savedStateHandle: Handle
    val cameraUiState: StateFlow<*>
    fun isActive(): Boolean

    /** The saved-state handle: get(key), and set with the value first. */
    interface Handle {
        /**
         * Keyed reads; the matching set takes the value before the key.
         */
        fun get(key: String): Any?
        fun set(value: Any?, key: String)
    }
}

/** Starts the camera for the capture screen (the permission request launcher). */
interface Navigator
