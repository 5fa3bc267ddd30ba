// Stand-in for androidx.window's metrics pieces that MutationPolicy.resolveDisplayMetrics calls:
// WindowMetricsCalculator (MetricsCalculator), the per-API bounds helpers (Api30Bounds,
// BoundsCalculator), Bounds (BoundsRect), WindowMetrics (DisplayMetricsResult),
// DensityCompatHelper (DensityReader) and the calculator's defaults holder (MetricsDefaults).
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect

/** WindowMetricsCalculator. */
interface MetricsCalculator {
    fun resolveDisplayMetrics(context: Context, densityReader: DensityReader): DisplayMetricsResult?
}

/** The bounds helper for API 29 and below: the default display's size as the window bounds. */
open class BoundsCalculator {
    open fun currentBounds(activity: Activity): Rect {
        val rect = Rect()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRectSize(rect)
        return rect
    }

    companion object {
        @JvmField val API_29 = BoundsCalculator()
        @JvmField val API_28 = BoundsCalculator()
        @JvmField val BASE = BoundsCalculator()
    }
}

/** The bounds helper for API 30 and above: the current window metrics' bounds. */
class Api30Bounds private constructor() : BoundsCalculator() {
    override fun currentBounds(activity: Activity): Rect = activity.windowManager.currentWindowMetrics.bounds

    companion object {
        @JvmField val INSTANCE = Api30Bounds()
    }
}

/** androidx.window.core.Bounds. */
class BoundsRect(@JvmField val rect: Rect)

/** WindowMetrics: the window bounds and the density. */
class DisplayMetricsResult(@JvmField val bounds: BoundsRect, @JvmField val density: Float) {
    constructor(rect: Rect, density: Float) : this(BoundsRect(rect), density)
}

/** DensityCompatHelper: the display density of a context. */
open class DensityReader {
    open fun density(context: Context): Float = context.resources.displayMetrics.density
}

/** The window metrics calculator's defaults holder. */
class MetricsDefaults
