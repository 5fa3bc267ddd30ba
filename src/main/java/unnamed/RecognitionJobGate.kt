package unnamed

import java.io.File
import java.security.MessageDigest
import kotlin.coroutines.Continuation

// The pieces the recognition job gate (SuspendTaskRunner opcode 5) and the engine choice read.

/** A recognition strategy id, as the capture screen selects it. */
data class AllowedHosts(@JvmField val value: String) {
    companion object {
        /** The strategies built into the app: on-device recognition. */
        @JvmField
        val builtIns: List<AllowedHosts> = listOf(AllowedHosts("local"))

        @JvmField
        val defaults: List<AllowedHosts> = builtIns

        @JvmField
        val supported: List<AllowedHosts> = builtIns
    }
}

/** A recognition job or setting that cannot go on; the message is shown to the user. */
class RouteException(message: String?, cause: Throwable?) : RuntimeException(message, cause)

object StrategyNames {
    /** The stored form of a strategy name: trimmed and lower case. */
    @JvmStatic
    fun normalize(name: String): String = name.trim().lowercase()
}

/** The strategy a job runs with and the settings it was confirmed with. */
class RecognitionSelection(@JvmField val strategy: String, @JvmField val config: Any?) {
    constructor(strategy: String) : this(strategy, null)
}

/** The strategy currently selected; current(continuation) is the suspend call in compiled form. */
interface SelectionProvider {
    fun current(continuation: Continuation<Any?>): Any?
}

/**
 * Recognition jobs on disk: each job has a directory under root holding its "selection"
 * properties; canceled job ids are refused.
 */
class JobStore(@JvmField val root: File) {
    @JvmField
    val canceledJobs = CanceledJobs()

    fun jobDirectory(jobId: String): File = File(root, jobId)

    class CanceledJobs {
        private val ids = java.util.Collections.synchronizedSet(HashSet<String>())

        fun has(jobId: String): Boolean = ids.contains(jobId)

        fun add(jobId: String) {
            ids.add(jobId)
        }
    }

    companion object {
        /** A stable fingerprint of a strategy's settings: SHA-256 of their text, in hex. */
        @JvmStatic
        fun fingerprint(config: Any?): String {
            val digest = MessageDigest.getInstance("SHA-256").digest(config.toString().toByteArray())
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
