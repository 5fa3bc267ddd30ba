// Stand-in for the library pieces ZoomRange merges: kotlinx.serialization.json's string writer
// (JsonToStringWriter, ESCAPE_MARKERS / ESCAPE_STRINGS), Compose foundation's scrolling logic and
// NestedScrollConnection with its packed Velocity, and CameraX camera2's zoom implementation
// interface, capture request options builder and camera characteristics reader.
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

/** JsonToStringWriter: a growable char buffer. */
class JsonTextBuffer {
    @JvmField
    var chars: CharArray = CharArray(128)

    @JvmField
    var length: Int = 0

    /** Makes room for additional chars after oldSize. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        if (chars.size <= needed) {
            chars = chars.copyOf(maxOf(needed, chars.size * 2))
        }
    }

    fun append(value: String) {
        ensureCapacity(length, value.length)
        value.toCharArray(chars, length, 0, value.length)
        length += value.length
    }

    override fun toString(): String = String(chars, 0, length)
}

/** How JSON strings escape each char below 0x80: 0 none, 1 a replacement string, else the char after a backslash. */
object JsonEscapes {
    @JvmField
    val replacements: Array<String?> = arrayOfNulls<String>(93).also { table ->
        for (c in 0..0x1f) {
            table[c] = "\\u" + Integer.toHexString(c).padStart(4, '0')
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }

    @JvmField
    val markers: ByteArray = ByteArray(93).also { table ->
        for (c in 0..0x1f) {
            table[c] = 1
        }
        table['"'.code] = '"'.code.toByte()
        table['\\'.code] = '\\'.code.toByte()
        table['\t'.code] = 't'.code.toByte()
        table['\b'.code] = 'b'.code.toByte()
        table['\n'.code] = 'n'.code.toByte()
        table['\r'.code] = 'r'.code.toByte()
        table[0x0c] = 'f'.code.toByte()
    }
}

/** Velocity packed in a long: x bits high, y bits low. */
data class PackedVelocity(@JvmField val packed: Long) {
    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    val y: Float get() = Float.fromBits((packed and 0xffffffffL).toInt())

    operator fun minus(other: PackedVelocity): PackedVelocity =
        PackedVelocity(((x - other.x).toRawBits().toLong() shl 32) or ((y - other.y).toRawBits().toLong() and 0xffffffffL))
}

/** NestedScrollConnection's post-scroll and post-fling. */
interface NestedScrollHandler {
    fun onPostScroll(consumed: Long, available: Long, source: Int): Long
    suspend fun onPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity
}

/** ScrollingLogic: one axis of a scrollable, its scroll state and its fling. */
open class ScrollController(@JvmField val scrollState: State, @JvmField val vertical: Boolean, @JvmField val reverse: Boolean) {
    @JvmField
    var flinging: Boolean = false

    /** ScrollableState: dispatchRawDelta returns the part consumed. */
    interface State {
        fun isScrolling(): Boolean
        fun dispatchRawDelta(delta: Float): Float
    }

    fun toDelta(offset: Long): Float =
        if (vertical) Float.fromBits((offset and 0xffffffffL).toInt()) else Float.fromBits((offset shr 32).toInt())

    fun toOffset(delta: Float): Long =
        if (vertical) delta.toRawBits().toLong() and 0xffffffffL else delta.toRawBits().toLong() shl 32

    fun reverseIfNeeded(delta: Float): Float = if (reverse) -delta else delta

    /** Flings with the velocity; with no fling behaviour nothing is used. */
    open suspend fun fling(velocity: PackedVelocity): PackedVelocity = PackedVelocity(0L)
}

typealias ScrollSource = ScrollController

/** Options set on a capture request. */
class RequestBuilder {
    @JvmField
    val options: MutableMap<CaptureRequest.Key<*>, Any?> = LinkedHashMap()

    fun <T> setOption(key: CaptureRequest.Key<T>, value: T) {
        options[key] = value
    }
}

/** ZoomControl.ZoomImpl. */
interface ZoomRangeSource {
    fun getMinZoom(): Float
    fun getMaxZoom(): Float
    fun resetZoom()
    fun onCaptureResult(result: TotalCaptureResult)
    fun applyZoomSettings(requestBuilder: RequestBuilder)
}

/** CameraCharacteristicsCompat: reads a camera characteristic. */
open class CharacteristicsReader(private val characteristics: CameraCharacteristics?) {
    open fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics?.get(key)
}
