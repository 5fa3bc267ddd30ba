/*
 * Serves three unrelated roles, chosen by the constructor through the untyped delegate field: a
 * JSON text writer over a JsonTextBuffer, a nested-scroll handler that forwards to a
 * ScrollController, and a zoom source that reads a Range. Each method casts delegate to the type
 * its own role expects, so calling a method from another role throws ClassCastException. The
 * no-argument constructor leaves delegate null. The shared enabled flag means something different
 * in each role: beginBlock sets it and nextItem and nextEntry clear it while writing, it gates
 * forwarding in the scroll role, and it gates the settings override when building zoom requests.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.util.Range

open class ZoomRange : ZoomRangeSource, NestedScrollHandler {

    // Depending on the constructor used: a text buffer, a scroll controller or the zoom ratio range.
    @JvmField
    var delegate: Any? = null

    @JvmField
    var enabled: Boolean = false

    constructor(buffer: JsonTextBuffer) {
        delegate = buffer
        enabled = true
    }

    constructor(source: ScrollSource, enabledFlag: Int) {
        delegate = source
        // Any nonzero flag, such as 2 or -1, enables scroll forwarding.
        enabled = enabledFlag != 0
    }

    constructor()

    override fun resetZoom() {}

    fun beginBlock() {
        enabled = true
    }

    fun nextItem() {
        enabled = false
    }

    fun nextEntry() {
        enabled = false
    }

    /**
     * The byte is widened to Long and written as decimal text, so -5 becomes "-5".
     */
    fun print(value: Byte) {
        (delegate as JsonTextBuffer).append(value.toLong().toString())
    }

    override fun onCaptureResult(result: TotalCaptureResult) {}

    fun print(value: Char) {
        val buffer = delegate as JsonTextBuffer
        // This reserves room for one char at the current length; the char is then written there
        // and length advances by one.
        buffer.ensureCapacity(buffer.length, 1)
        (buffer.chars as CharArray)[buffer.length++] = value
    }

    /**
     * When enabled and not already scrolling, the available offset is converted to a delta,
     * reversed if needed, dispatched, and converted back into the consumed offset; otherwise it
     * returns 0L, meaning nothing was consumed.
     */
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        if (enabled) {
            val controller = delegate as ScrollController
            if (!controller.scrollState.isScrolling()) {
                return controller.toOffset(
                    controller.reverseIfNeeded(
                        controller.scrollState.dispatchRawDelta(
                            controller.reverseIfNeeded(controller.toDelta(available))
                        )
                    )
                )
            }
        }
        return 0L
    }

    fun print(value: Int) {
        (delegate as JsonTextBuffer).append(value.toLong().toString())
    }

    fun print(value: Long) {
        (delegate as JsonTextBuffer).append(value.toString())
    }

    fun print(value: Short) {
        (delegate as JsonTextBuffer).append(value.toLong().toString())
    }

    fun printQuoted(value: String) {
        val buffer = delegate as JsonTextBuffer
        // The fast path reserves the text plus two quotes and copies everything at once. For "ab"
        // at length 10, the quote goes at 10, the letters at 11 to 12, the closing quote at 13,
        // and length ends at 14.
        buffer.ensureCapacity(buffer.length, value.length + 2)
        val chars = buffer.chars as CharArray
        val start = buffer.length
        val firstChar = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        for (index in firstChar until end) {
            val ch = chars[index]
            val markers = JsonEscapes.markers
            // Characters whose code is at or beyond the marker table size are never escaped.
            if (ch.code < markers.size && markers[ch.code] != 0.toByte()) {
                // A character needs escaping: rewrite the rest of the string from here on.
                var position = index
                // This restarts from the source index of the first flagged char; the chars already
                // copied before it are kept.
                for (sourceIndex in index - firstChar until value.length) {
                    // Two slots are reserved per char, enough for a backslash pair.
                    buffer.ensureCapacity(position, 2)
                    val c = value[sourceIndex]
                    val table = JsonEscapes.markers
                    if (c.code < table.size) {
                        val marker = table[c.code]
                        if (marker != 0.toByte()) {
                            if (marker == 1.toByte()) {
                                // Marker 1 means the replacement is taken from the escape string table.
                                val escaped = JsonEscapes.replacements[c.code]!!
                                buffer.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(buffer.chars as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                buffer.length = position
                                continue
                            }
                            // Any other marker is the character written after a backslash.
                            val target = buffer.chars as CharArray
                            target[position] = '\\'
                            // A marker value b is written as a backslash followed by the char with
                            // code b.
                            target[position + 1] = marker.toInt().toChar()
                            position += 2
                            buffer.length = position
                            continue
                        }
                    }
                    (buffer.chars as CharArray)[position++] = c
                }
                // The closing quote goes right after the last written char, and length is set one
                // past it.
                buffer.ensureCapacity(position, 1)
                (buffer.chars as CharArray)[position] = '"'
                buffer.length = position + 1
                return
            }
        }
        chars[end] = '"'
        buffer.length = end + 1
    }

    override suspend fun onPostFling(consumed: PackedVelocity, available: PackedVelocity): PackedVelocity {
        // When disabled, the result is zero; when already flinging, nothing is used, so all of
        // available is returned.
        var remaining = PackedVelocity(0L)
        if (enabled) {
            val controller = delegate as ScrollController
            var used = PackedVelocity(0L)
            if (!controller.flinging) {
                used = controller.fling(available)
            }
            remaining = available - used
        }
        return remaining
    }

    fun endBlock() {}

    fun space() {}

    /**
     * This is valid only when the delegate is a Range; its upper bound is cast to Float.
     */
    override fun getMaxZoom(): Float = (delegate as Range<*>).upper as Float

    override fun applyZoomSettings(requestBuilder: RequestBuilder) {
        // The zoom ratio is always set to 1.0f, while the zoom settings override is added only
        // when enabled and on SDK 34 or newer.
        requestBuilder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, 1.0f)

        if (enabled && Build.VERSION.SDK_INT >= 34) {
            requestBuilder.setOption(
                CaptureRequest.CONTROL_SETTINGS_OVERRIDE,
                CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM
            )
        }
    }

    override fun getMinZoom(): Float = (delegate as Range<*>).lower as Float

    companion object {
        // Only checked above API 34; AE mode 6 is ON_LOW_LIGHT_BOOST_BRIGHTNESS_PRIORITY.
        @JvmStatic
        fun isLowLightBoostSupported(characteristics: CharacteristicsReader): Boolean {
            // This returns false on SDK 34 and lower, and also when the characteristics give no
            // mode array.
            if (Build.VERSION.SDK_INT <= 34) {
                return false
            }
            val modes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES) as IntArray?
            if (modes != null) {
                for (mode in modes) {
                    if (mode == 6) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
