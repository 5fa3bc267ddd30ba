/*
 * Bridges compiled callers to the suspend export. It wraps AlignmentSpec.KIND_ONE.exportNotes in a
 * suspend lambda and starts it with the caller's continuation. The result is either the export's
 * value or the suspension marker.
 */
package unnamed

import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The export entry the merged suspend lambda (SuspendTask tag 9) calls with its continuation:
 * AlignmentSpec.exportNotes, the ZIP writer.
 */
class ArchiveExporter {
    @Suppress("UNCHECKED_CAST")
    fun export(
        notes: ArrayList<*>,
        options: ExportOptions,
        stream: OutputStream,
        readAttachment: Function2<*, *, *>,
        continuation: Continuation<*>
    ): Any? {
        // The casts are unchecked, so a list of another element type fails only when exportNotes
        // reads an element.
        val block: suspend () -> Any? = {
            AlignmentSpec.KIND_ONE.exportNotes(notes as ArrayList<Note>, options, stream, readAttachment as suspend (Note) -> ByteArray?)
        }
        // Starts the lambda on the caller's thread without dispatching. It returns either the
        // finished value or COROUTINE_SUSPENDED, and the caller must handle both.
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    companion object {
        /**
         * The class holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INSTANCE = ArchiveExporter()
    }
}
