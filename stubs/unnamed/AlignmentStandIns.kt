// Stand-in for the Compose UI and androidx.window pieces AlignmentSpec implements or builds:
// Alignment/BiasAlignment (Alignment, Alignment2, HorizontalBias, VerticalBias), BoxChildData
// (AlignmentModifier), LayoutDirection, Density (Dimensions, DensityImpl), geometry Rect (Rect4),
// FontFamily and its default, the Material3 checkbox colours (CachedParams) read from the colour
// scheme (ViewStateHolder = the ColorPalette stand-in, under ViewKeys.stateHolderKey), Color
// helpers (ColorMath), the WindowMetricsCalculator/DensityCompatHelper interfaces and the other
// small interfaces AlignmentSpec's merged cases implement.
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect

interface WindowBoundsHelper {
    fun getWindowBounds(activity: Activity): Rect
}

interface DensityProvider {
    fun getDensity(context: Context): Float
}

interface Resettable {
    fun reset()
}

interface LayoutDirectionProvider {
    fun getLayoutDirection(): LayoutDirection
}

interface FontFamilyProvider {
    fun getFontFamily(): FontFamily
}

interface PackedSizeProvider {
    fun getUnspecifiedPacked(): Long

    fun getSize(): Dimensions
}

enum class LayoutDirection { Ltr, Rtl }

/** Density and font scale. */
interface Dimensions {
    val density: Float
    val fontScale: Float
}

class DensityImpl(override val density: Float, override val fontScale: Float) : Dimensions

class Rect4(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

class FontFamily(@JvmField val name: String) {
    companion object {
        @JvmField
        val Default = FontFamily("default")
    }
}

object FontDefaults {
    @JvmField
    val defaultFamily: FontFamilyProvider = object : FontFamilyProvider {
        override fun getFontFamily(): FontFamily = FontFamily.Default
    }
}

/** A 2D alignment inside a box. */
interface Alignment

/** BiasAlignment: -1 start/top, 0 center, 1 end/bottom. */
data class Alignment2(@JvmField val horizontal: Float, @JvmField val vertical: Float) : Alignment, HorizontalAlignment, VerticalAlignment {
    override fun horizontalBias(): Float = horizontal

    override fun verticalBias(): Float = vertical
}

/** BiasAlignment.Horizontal. */
data class HorizontalBias(@JvmField val bias: Float) : HorizontalAlignment, VerticalAlignment {
    /**
     * Also answers verticalBias with the same bias, unlike Compose's BiasAlignment.Horizontal,
     * which has a horizontal bias only.
     */
    override fun horizontalBias(): Float = bias

    override fun verticalBias(): Float = bias
}

/** BiasAlignment.Vertical. */
data class VerticalBias(@JvmField val bias: Float) : VerticalAlignment, HorizontalAlignment {
    /**
     * Likewise answers horizontalBias, which Compose's BiasAlignment.Vertical lacks.
     */
    override fun verticalBias(): Float = bias

    override fun horizontalBias(): Float = bias
}

typealias Modifier = AlignmentModifierSpec

/** BoxScope.align: the child's alignment inside its box. */
class AlignmentModifier(@JvmField val alignment: Alignment2) : AlignmentModifierSpec

/** Merged-class instances kept only as constants; kind tells them apart. */
class Tag(@JvmField val kind: Int)

class Flag(@JvmField val kind: Int)

class Mode(@JvmField val kind: Int)

/** Material3 CheckboxColors. */
class CachedParams(
    @JvmField val checkedCheckmarkColor: Long,
    @JvmField val uncheckedCheckmarkColor: Long,
    @JvmField val checkedBoxColor: Long,
    @JvmField val uncheckedBoxColor: Long,
    @JvmField val disabledCheckedBoxColor: Long,
    @JvmField val disabledUncheckedBoxColor: Long,
    @JvmField val disabledIndeterminateBoxColor: Long,
    @JvmField val checkedBorderColor: Long,
    @JvmField val uncheckedBorderColor: Long,
    @JvmField val disabledBorderColor: Long,
    @JvmField val disabledUncheckedBorderColor: Long,
    @JvmField val disabledIndeterminateBorderColor: Long
)

typealias ViewStateHolder = ColorPalette

object ViewKeys {
    /** LocalColorScheme. */
    @JvmField
    val stateHolderKey: CompositionKey = ColorLocals.COLOR_PALETTE

    /** ColorScheme.fromToken over the stand-in palette's colours. */
    @JvmStatic
    fun resolve(scheme: ViewStateHolder, role: ColorRole): Long = when (role) {
        // Only these roles are mapped: OnPrimary is fixed white and every other role gives
        // onSurface, unlike Material3's fromToken, which reads each role's own colour from the
        // scheme.
        ColorRole.Primary, ColorRole.SurfaceTint -> scheme.surfaceTint
        ColorRole.OnPrimary -> ColorMath.pack(0xFFFFFFFFL)
        ColorRole.OnSurfaceVariant -> scheme.messageColor
        ColorRole.Surface, ColorRole.Background -> scheme.surface
        else -> scheme.onSurface
    }
}

/** Compose Color longs (sRGB: ARGB in the high 32 bits). */
object ColorMath {
    @JvmField
    val clearColor: Long = 0L

    @JvmStatic
    fun pack(argb: Long): Long = (argb and 0xFFFFFFFFL) shl 32

    /** Color.copy(alpha = alpha). */
    @JvmStatic
    fun blend(alpha: Float, color: Long): Long {
        val argb = (color ushr 32) and 0x00FFFFFFL
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        return pack((a shl 24) or argb)
    }
}
