/*
 * Finishes a use-style block by closing its resource. A null resource is skipped, and a close
 * exception can escape only when the block ended without a failure.
 */
package unnamed

import java.io.Closeable

object Streams {
    /** Closes the stream; a close failure is added to cause instead of replacing it. */
    fun closeFinally(stream: Closeable?, cause: Throwable?) {
        when {
            stream == null -> {}
            cause == null -> stream.close()
            else -> try {
                stream.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
