// Stand-in for three R8-merged library helpers: CameraX's Threads.runOnMain (post),
// kotlinx.coroutines' systemProp (systemProperty) and the framework's
// FontScaleConverterTable.lookupAndInterpolate (interpolate).
package unnamed

import android.os.Handler
import android.os.Looper
import kotlin.math.abs
import kotlin.math.sign

object Interpolation {
    /** Runs the task on the main thread. */
    @JvmStatic
    fun post(task: Runnable) {
        // Always posts, even from the main thread, where CameraX's runOnMain runs the task at
        // once.
        Handler(Looper.getMainLooper()).post(task)
    }

    /** The long system property [name], or [default]; a value outside min..max is refused. */
    @JvmStatic
    fun systemProperty(default: Long, min: Long, max: Long, name: String): Long {
        val text = System.getProperty(name) ?: return default
        val value = text.toLongOrNull()
            ?: throw IllegalStateException("System property '$name' has unrecognized value '$text'")
        if (value !in min..max) {
            throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$value'")
        }
        return value
    }

    /**
     * Maps [value] from the [inputs] table onto the [outputs] table: exact entries map directly,
     * values between entries linearly, values past the last entry by its ratio.
     */
    @JvmStatic
    fun interpolate(value: Float, outputs: FloatArray, inputs: FloatArray): Float {
        val positive = abs(value)
        val sign = sign(value)
        var index = inputs.binarySearch(positive)
        if (index >= 0) {
            return sign * outputs[index]
        }
        index = -(index + 1)
        val startIn: Float
        val endIn: Float
        val startOut: Float
        val endOut: Float
        if (index >= inputs.size - 1) {
            val lastIn = inputs[inputs.size - 1]
            if (lastIn == 0f) return 0f
            return value * (outputs[outputs.size - 1] / lastIn)
        } else if (index == 0) {
            startIn = 0f
            startOut = 0f
            endIn = inputs[0]
            endOut = outputs[0]
        } else {
            startIn = inputs[index - 1]
            endIn = inputs[index]
            startOut = outputs[index - 1]
            endOut = outputs[index]
        }
        val fraction = if (endIn == startIn) 0f else ((positive - startIn) / (endIn - startIn)).coerceIn(0f, 1f)
        return sign * (startOut + (endOut - startOut) * fraction)
    }
}
