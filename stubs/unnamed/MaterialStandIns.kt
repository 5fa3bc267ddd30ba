// Stand-in for the Compose UI / Material3 pieces that ContentStyles (Surface) and MutationPolicy
// (text-field containers and decoration box, DrawableIcon) call: CompositionLocal providers
// (LocalContentSpacing, LocalValue, ContentLocals, DefaultValueFactory), boxed Color and Dp
// (ColorValue, DpValue, ColorCompare), Shape (ClipShape, BorderSpec), BorderStroke (StrokeSpec),
// SolidColor (SolidBrush), modifier elements (BorderElement, ShapeBackground, ContainerElement,
// Backgrounds), MutableInteractionSource (InteractionTracker) and collectIsFocusedAsState
// (InteractionStates), animate*AsState (ColorAnimations, DpAnimations), MotionScheme
// (MotionSchemes, MotionToken), rememberUpdatedState (StateMemory), ColorProducer (ColorSource),
// TextFieldColors / TextSelectionColors (TextTokens, SelectionPalette), the filled text-field
// colour tokens (FieldColorTokens, ColorLookup), PaddingValues (InsetValues, FixedInsets),
// AnnotatedString / TransformedText / OffsetMapping (AnnotatedText, FilteredText, OffsetMappings),
// VisualTransformation-like singletons (Spec), rememberComposableLambda (ComposableLambdas,
// RestartableLambda), CommonDecorationBox (DecorationBox, FieldType, FieldDecorations), the
// Surface and text-field content lambdas, their restart lambdas, Box (LayoutBox), the icon size
// (IconSizes), Density (MeasureDensity), LayoutDirection (Direction), Arrangement.Horizontal
// (HorizontalArrangement), RecomposeScope (RestartScope) and Composer.Empty (Slots).
// Colours are ARGB in the low 32 bits of a long, sizes are dp as floats.
package unnamed

import kotlin.math.roundToInt

/** ProvidableCompositionLocal: a local whose default comes from a default factory. */
class LocalContentSpacing(factory: DefaultValueFactory, @JvmField val kind: Byte) : CompositionKey(factory.invoke()) {
    fun provides(value: Any?): LocalValue = LocalValue(this, value)
}

/** The default-value lambdas of the locals: kind 0 gives 0.dp, kind 1 black. */
class DefaultValueFactory(@JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = if (kind.toInt() == 0) DpValue(0f) else ColorValue(0xFF000000L)
}

/** ProvidedValue: a local and the value it is given. */
class LocalValue(@JvmField val key: CompositionKey, @JvmField val value: Any?)

/** LocalContentColor. */
object ContentLocals {
    @JvmField val CONTENT_COLOR = LocalContentSpacing(DefaultValueFactory(1), 1)
}

/** Color, boxed. */
class ColorValue(@JvmField val value: Long) {
    override fun equals(other: Any?): Boolean = other is ColorValue && other.value == value
    override fun hashCode(): Int = value.hashCode()
    /**
     * Prints the hex ARGB of the low 32 bits, while Compose's Color prints its red, green, blue
     * and alpha components and the colour space name.
     */
    override fun toString(): String = "Color(#" + java.lang.Long.toHexString(value and 0xFFFFFFFFL) + ")"

    companion object {
        /** Color.copy(alpha = alpha). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long =
            (color and 0xFFFFFFL) or ((alpha.coerceIn(0f, 1f) * 255f).roundToInt().toLong() shl 24)
    }
}

/** Dp, boxed. */
class DpValue(@JvmField val value: Float) {
    override fun equals(other: Any?): Boolean = other is DpValue && other.value == value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "$value.dp"

    companion object {
        @JvmStatic
        fun same(a: Float, b: Float): Boolean = a == b
    }
}

/** Color equality. */
object ColorCompare {
    @JvmStatic
    fun equal(a: Long, b: Long): Boolean = a == b
}

/** Shape. */
interface ClipShape

/** Shape under the name Surface uses. */
interface BorderSpec : ClipShape

/** SolidColor brush. */
class SolidBrush(@JvmField val color: Long)

/** BorderStroke. */
class StrokeSpec(@JvmField val width: Float, @JvmField val brush: SolidBrush) {
    override fun equals(other: Any?): Boolean = other is StrokeSpec && other.width == width && other.brush.color == brush.color
    override fun hashCode(): Int = width.hashCode() * 31 + brush.color.hashCode()
}

/** Modifier.border(width, brush, shape). */
class BorderElement(@JvmField val width: Float, @JvmField val brush: SolidBrush?, @JvmField val shape: ClipShape?) : AlignmentModifierSpec

/** Modifier.background(color, shape). */
class BackgroundElement(@JvmField val color: Long, @JvmField val shape: ClipShape?) : AlignmentModifierSpec

object Backgrounds {
    @JvmStatic
    fun background(modifier: AlignmentModifierSpec, color: Long, shape: ClipShape?): AlignmentModifierSpec =
        modifier.then(BackgroundElement(color, shape))
}

/** The text field's container background: a colour read from [color] when drawn. */
class ShapeBackground(@JvmField val shape: ClipShape?, @JvmField val color: ColorSource, @JvmField val kind: Byte) : AlignmentModifierSpec

/** The filled text field's indicator line. */
class ContainerElement(
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: InteractionTracker?,
    @JvmField val colors: TextTokens,
    @JvmField val shape: ClipShape?,
) : AlignmentModifierSpec

/** ColorProducer: the colour a property reference reads. */
class ColorSource(@JvmField val property: StateProperty) {
    fun color(): Long = (property.get() as ColorValue).value
}

/** MutableInteractionSource. */
open class InteractionTracker : MutableInteractionSource()

/** collectIsFocusedAsState: nothing takes focus in the stand-in, so it stays false. */
object InteractionStates {
    @JvmStatic
    fun collectFocusState(source: InteractionTracker?, composer: ViewState, changed: Int): StateValue = ValueState(false)
}

/** An animation spec picked from the motion scheme. */
class MotionToken private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val FastEffects = MotionToken("FastEffects")
        @JvmField val FastSpatial = MotionToken("FastSpatial")
    }
}

/** MotionScheme: the stand-in does not animate, so no spec is needed. */
object MotionSchemes {
    @JvmStatic
    fun spec(token: MotionToken, composer: ViewState): MotionSpec? = null
}

/** animateColorAsState: the stand-in shows the target colour at once. */
object ColorAnimations {
    @JvmStatic
    fun animate(target: Long, spec: MotionSpec?, composer: ViewState): StateValue = ValueState(ColorValue(target))
}

/** animateDpAsState: the stand-in shows the target size at once. */
object DpAnimations {
    @JvmStatic
    fun animate(target: Float, spec: MotionSpec?, composer: ViewState): StateValue = ValueState(DpValue(target))
}

/** rememberUpdatedState: a state holding the latest value. */
object StateMemory {
    /**
     * A fresh state is made on every call, while Compose's rememberUpdatedState remembers one
     * state and writes the latest value into it, so holders of an earlier state would see the
     * update there but not here.
     */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: ViewState): StateValue = ValueState(value)
}

/** TextSelectionColors. */
class SelectionPalette(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)

/** PaddingValues. */
interface InsetValues

class FixedInsets(
    @JvmField val start: Float,
    @JvmField val top: Float,
    @JvmField val end: Float,
    @JvmField val bottom: Float,
) : InsetValues

/** AnnotatedString. */
class AnnotatedText(@JvmField val text: String) {
    override fun toString(): String = text
}

/** OffsetMapping. */
object OffsetMappings {
    @JvmField val IDENTITY: Any = Any()
}

/** TransformedText. */
class FilteredText(@JvmField val text: AnnotatedText, @JvmField val offsetMapping: Any?)

/** TextFieldType. */
enum class FieldType { Filled, Outlined }

/** The decoration box's slot holder (label and supporting positions). */
class FieldDecorations

/** Density. */
interface MeasureDensity

/** LayoutDirection. */
enum class Direction { Ltr, Rtl }

/** Arrangement.Horizontal. */
interface HorizontalArrangement {
    fun placeHorizontally(density: MeasureDensity, totalSize: Int, sizes: IntArray, layoutDirection: Direction, outPositions: IntArray)

    /** The spacing between children in dp. */
    fun getDefaultFloat(): Float
}

/** RecomposeScope: the updater re-runs the composable with a new composer. */
class RestartScope {
    @JvmField var updater: Function2<Any?, Any?, Any?>? = null
}

/** Composer.Empty. */
object Slots {
    @JvmField val EMPTY: Any = Remembered.EMPTY
}

/** Icon size. */
object IconSizes {
    @JvmField val DEFAULT = 24f
}

/** A composable lambda that a restart or a slot runs again. */
interface RestartableLambda : SuspendFunction2

/** rememberComposableLambda. */
object ComposableLambdas {
    /**
     * Builds a new lambda on every call and never remembers it, whereas rememberComposableLambda
     * keeps one instance and swaps in the latest block.
     */
    @JvmStatic
    fun lambda(key: Int, block: Any, composer: ViewState): RestartableLambda = KeyedLambda(key, block)
}

/** A composable lambda with its group key. */
class KeyedLambda(@JvmField val key: Int, @JvmField val block: Any) : RestartableLambda {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ViewState
        // A replace group is opened where Compose's composable lambda opens a restart group, so no
        // recompose scope exists to re-run this lambda on its own.
        c.startReplaceGroup(key)
        val result = (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        c.endReplaceGroup(false)
        return result
    }
}

/** Box(modifier): an empty box node. */
object LayoutBox {
    @JvmStatic
    fun box(modifier: AlignmentModifierSpec?, composer: ViewState, changed: Int) {
        val node = composer.leafNode(ViewState.Node.BOX)
        node.modifier = modifier
    }
}

/**
 * CommonDecorationBox: a box holding the container, the label, the placeholder while the value is
 * empty, and the inner text field.
 */
object DecorationBox {
    @JvmStatic
    fun layout(
        type: FieldType, value: String, innerTextField: SuspendFunction2, decorations: FieldDecorations,
        label: SuspendFunction2?, placeholder: SuspendFunction2?, leadingIcon: SuspendFunction2?,
        trailingIcon: SuspendFunction2?, singleLine: Boolean, enabled: Boolean, isError: Boolean,
        interactionSource: InteractionTracker?, contentPadding: InsetValues?, colors: TextTokens?,
        container: SuspendFunction2?, composer: ViewState, changed: Int, changed1: Int,
    ) {
        // type, singleLine, enabled, isError, colors, contentPadding and decorations are ignored
        // here, while Compose's decoration box uses them to place, size and colour the slots.
        composer.emitNode(ViewState.Node.BOX)
        container?.invoke(composer, 0)
        label?.invoke(composer, 0)
        leadingIcon?.invoke(composer, 0)
        // The placeholder shows whenever the value is empty, while Compose also hides it when a
        // label is given and the field is unfocused.
        if (value.isEmpty()) {
            placeholder?.invoke(composer, 0)
        }
        innerTextField.invoke(composer, 0)
        trailingIcon?.invoke(composer, 0)
        composer.endNode()
    }
}

/** The filled text field's container slot: TextFieldDefaults.Container. */
class FilledContainer(
    @JvmField val enabled: Boolean,
    @JvmField val interactionSource: InteractionTracker?,
    @JvmField val colors: TextTokens,
    @JvmField val shape: ClipShape?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        MutationPolicy.tagZero.ToggleIcon(enabled, interactionSource, colors, shape, composer as ViewState, 0)
        return Unit
    }
}

/** The outlined text field's label slot: runs the label lambda. */
class LabelContent(@JvmField val label: SuspendFunction2, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        label.invoke(composer, changed)
        return Unit
    }
}

/** Restart of MutationPolicy.ToggleIcon (the filled container). */
class ContainerRestart(
    @JvmField val policy: MutationPolicy, @JvmField val enabled: Boolean, @JvmField val state: InteractionTracker?,
    @JvmField val tokens: TextTokens, @JvmField val shape: ClipShape?, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        policy.ToggleIcon(enabled, state, tokens, shape, composer as ViewState, Bits.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** Restart of MutationPolicy.animateFill (the outlined container). */
class IndicatorRestart(
    @JvmField val policy: MutationPolicy, @JvmField val enabled: Boolean, @JvmField val selected: Boolean,
    @JvmField val state: InteractionTracker?, @JvmField val modifier: ModifierChain?, @JvmField val tokens: TextTokens,
    @JvmField val shape: ClipShape?, @JvmField val focusedWidth: Float, @JvmField val unfocusedWidth: Float,
    @JvmField val changed: Int, @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        policy.animateFill(enabled, selected, state, modifier, tokens, shape, focusedWidth, unfocusedWidth,
            composer as ViewState, Bits.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}

/** Restart of MutationPolicy.FilledTextField. */
class FilledFieldRestart(
    @JvmField val policy: MutationPolicy, @JvmField val value: String, @JvmField val innerTextField: SuspendFunction2,
    @JvmField val enabled: Boolean, @JvmField val singleLine: Boolean, @JvmField val transformation: Spec?,
    @JvmField val interactionSource: InteractionTracker?, @JvmField val placeholder: SuspendFunction2?,
    @JvmField val shape: ClipShape?, @JvmField val colors: TextTokens, @JvmField val padding: InsetValues?,
    @JvmField val container: SuspendFunction2?, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        policy.FilledTextField(value, innerTextField, enabled, singleLine, transformation, interactionSource, placeholder,
            shape, colors, padding, container, composer as ViewState, Bits.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** Restart of MutationPolicy.OutlinedTextField. */
class OutlinedFieldRestart(
    @JvmField val policy: MutationPolicy, @JvmField val value: String, @JvmField val innerTextField: SuspendFunction2,
    @JvmField val enabled: Boolean, @JvmField val singleLine: Boolean, @JvmField val transformation: Spec?,
    @JvmField val interactionSource: InteractionTracker?, @JvmField val isError: Boolean,
    @JvmField val label: SuspendFunction2?, @JvmField val leadingIcon: SuspendFunction2?,
    @JvmField val trailingIcon: SuspendFunction2?, @JvmField val colors: TextTokens, @JvmField val padding: InsetValues?,
    @JvmField val container: RestartableLambda?, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        policy.OutlinedTextField(value, innerTextField, enabled, singleLine, transformation, interactionSource, isError,
            label, leadingIcon, trailingIcon, colors, padding, container, composer as ViewState,
            Bits.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** Restart of MutationPolicy.DrawableIcon. */
class IconRestart(
    @JvmField val kind: Byte, @JvmField val changed: Int, @JvmField val policy: MutationPolicy,
    @JvmField val drawable: android.graphics.drawable.Drawable,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        policy.DrawableIcon(drawable, composer as ViewState, Bits.updateChangedFlags(changed or 1))
        return Unit
    }
}
