// Stands in for the Compose pieces Material3's ChipContent (IconLabelContent) calls: motion-scheme
// tokens, AnimatedVisibility with its enter/exit transitions, padding/layoutId modifiers,
// rememberComposableLambda, CompositionLocalProvider(LocalContentColor) around the icons, the chip's
// measure policy and Arrangement.Start (and Arrangement.Top, for the screens' columns). No
// animation runs: visible content is composed, hidden is not.
package unnamed

enum class MotionKey { SlowEffects, FastEffects, FastSpatial, DefaultEffects, DefaultSpatial, SlowSpatial }

object MotionTokens {
    /**
     * Every key gives the same default spec, unlike Material3's motion scheme, whose tokens differ
     * by key.
     */
    @JvmStatic
    fun resolve(key: MotionKey, composer: ViewState): MotionSpec = MotionSpec()
}

/** An enter or exit transition: the specs it is made of. */
class Transition(@JvmField val parts: List<Any?>) {
    fun plus(other: Transition): Transition = Transition(parts + other.parts)
}

object Transitions {
    @JvmStatic fun expandHorizontally(spec: Any?, alignment: Any?): Transition = Transition(listOf(spec, alignment))
    @JvmStatic fun shrinkHorizontally(spec: Any?, alignment: Any?): Transition = Transition(listOf(spec, alignment))
    @JvmStatic fun fadeIn(spec: Any?, defaults: Int): Transition = Transition(listOf(spec))
    @JvmStatic fun fadeOut(spec: Any?, defaults: Int): Transition = Transition(listOf(spec))
}

object VisibilityAnimations {
    /** AnimatedVisibility: a box holding the content while visible. */
    @JvmStatic
    fun animatedVisibility(visible: Boolean, modifier: AlignmentModifierSpec, enter: Transition, exit: Transition, label: String?, content: Function3<Any?, Any?, Any?, Any?>, composer: ViewState, changed: Int) {
        if (!visible) return
        composer.startReusableNode()
        composer.createNode(NodeFactories.CONSTRUCTOR)
        Updater.set(AlignmentSpec.SET_MODIFIER, composer, modifier)
        content.invoke(null, composer, 0)
        composer.endNode(true)
    }
}

object ComposeHelpers {
    @JvmStatic
    fun padding(modifier: AlignmentModifierSpec, padding: ContentPadding): AlignmentModifierSpec =
        ModifierChain.of(modifier, ModifierChain.Padding(padding.start, padding.top, padding.end, padding.bottom))

    @JvmStatic
    fun paddingSymmetric(modifier: AlignmentModifierSpec, horizontal: Float, vertical: Float, defaults: Int): AlignmentModifierSpec =
        ModifierChain.of(modifier, ModifierChain.Padding(horizontal, vertical, horizontal, vertical))

    @JvmStatic
    fun rememberLambda(key: Int, lambda: Any?, composer: ViewState): Function3<Any?, Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        return lambda as Function3<Any?, Any?, Any?, Any?>
    }
}

object ModifierUtils {
    @JvmStatic
    fun layoutId(modifier: AlignmentModifierSpec, id: String): AlignmentModifierSpec = ModifierChain.of(modifier, ModifierChain.Tag(id))

    /**
     * Returns the modifier unchanged, unlike Compose's materialize, which expands composed
     * modifiers.
     */
    @JvmStatic
    fun materialize(composer: ViewState, modifier: AlignmentModifierSpec): AlignmentModifierSpec = modifier
}

object KeyHashUpdater {
    @JvmStatic
    fun apply(hash: Int, composer: ViewState, value: Int, setter: NodeSetter) {
        composer.updateRememberedValue(hash)
        Updater.set(setter, composer, value)
    }
}

/** The chip's row measure policy (leading icon, label, trailing icon side by side). */
class LabelMeasurePolicy : RowMeasure(Arrangements.START, null)

/** The chip label's content (a composable taking the composer and changed flags). */
fun interface ComposableContent : Function2<Any?, Any?, Any?>

class Spacing(@JvmField val value: Float)

object ChipLayout {
    @JvmField val DEFAULT_SPACING = Spacing(8f)
}

object Arrangements {
    @JvmField val START: Any = "Start"

    /** Arrangement.Top: children one below the other from the top. */
    @JvmField val TOP: VerticalArrangement = object : VerticalArrangement {
        override fun placeVertically(totalSize: Int, density: MeasureDensity, sizes: IntArray, outPositions: IntArray) {
            var y = 0
            for (i in sizes.indices) {
                outPositions[i] = y
                y += sizes[i]
            }
        }
    }
}

/** The leading icon composed with LocalContentColor set to the icon colour. */
class LeadingIconLambda(private val icon: Function2<Any?, Any?, Any?>?, private val color: Long) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * color is never provided as LocalContentColor, so the icon keeps the surrounding content
     * colour, unlike Material3's chip.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        icon?.invoke(composer, 0)
        return Unit
    }
}

/** The trailing icon slot; this chip never passes a trailing icon. */
class TrailingIconLambda(private val color: Long) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}
