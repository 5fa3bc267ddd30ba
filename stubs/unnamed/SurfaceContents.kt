// Stand-in for the content lambdas of Material3's Surface and clickable Surface: a box with the
// surface's modifier (shadow, border, background in the shape, clip), holding the content.
package unnamed

/** Surface's content: a box with the surface modifier around the content. */
class SurfaceContent(
    @JvmField val modifier: AlignmentModifierSpec,
    @JvmField val shape: BorderSpec?,
    @JvmField val color: Long,
    @JvmField val absoluteElevation: Float,
    @JvmField val border: StrokeSpec?,
    @JvmField val shadowElevation: Float,
    @JvmField val content: ComposableBody,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ViewState
        // Gives the content no content color, no absolute elevation and no propagated min
        // constraints, all of which Material3's Surface provides.
        val node = c.emitNode(ViewState.Node.BOX)
        node.modifier = ContentStyles.withBorder(
            modifier, shape, ContentStyles.applyElevation(color, absoluteElevation, c), border, shadowElevation,
        )
        (content as Function2<Any?, Any?, Any?>).invoke(c, 0)
        c.endNode()
        return Unit
    }
}

/** Clickable Surface's content: as Surface's, and clicking the box calls onClick. */
class ClickableSurfaceContent(
    @JvmField val modifier: AlignmentModifierSpec,
    @JvmField val shape: BorderSpec?,
    @JvmField val color: Long,
    @JvmField val absoluteElevation: Float,
    @JvmField val border: StrokeSpec?,
    @JvmField val interactionSource: InteractionTracker,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: NoArgFunction,
    @JvmField val shadowElevation: Float,
    @JvmField val content: ComposableBody,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ViewState
        val node = c.emitNode(ViewState.Node.BOX)
        // interactionSource reaches no modifier here, though Material3 passes it to clickable.
        node.modifier = ContentStyles.withBorder(
            modifier, shape, ContentStyles.applyElevation(color, absoluteElevation, c), border, shadowElevation,
        ).then(ModifierChain.Click(enabled, onClick, null))
        node.enabled = enabled
        node.onClick = onClick
        (content as Function2<Any?, Any?, Any?>).invoke(c, 0)
        c.endNode()
        return Unit
    }
}
