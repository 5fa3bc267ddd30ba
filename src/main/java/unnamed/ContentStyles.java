/*
 * Builds surface containers. surface and modalSheet first replace defaulted arguments according to
 * a bit mask. They then publish a content color and an accumulated elevation to their children
 * through CONTENT_COLOR and LOCAL_ELEVATION, and hand drawing to a surface content lambda.
 * withBorder assembles the modifier chain that draws a surface, and applyElevation tints the
 * palette surface color by elevation. LOCAL_ELEVATION is state shared down the tree: each surface
 * reads what its ancestors provided and provides an equal or larger value below it.
 */
package unnamed;

public abstract class ContentStyles
{
    /**
     * Holds the absolute elevation already provided by enclosing surfaces. Each nested surface
     * reads it and provides its own sum to its descendants.
     */
    public static final LocalContentSpacing LOCAL_ELEVATION;
    
    static {
        LOCAL_ELEVATION = new LocalContentSpacing(new DefaultValueFactory((byte)0), (byte)0);
    }
    
    /**
     * Each set bit in defaults swaps one argument for its default: 0x2 the shape, 0x4 the color,
     * 0x8 the content color and 0x20 the shadow elevation. For example, defaults 0x6 gives a
     * RECTANGLE shape filled with the palette surface color.
     */
    public static final void surface(final AlignmentModifierSpec modifier, final BorderSpec shape, final long color, final long contentColor, final float shadowElevation, final ComposableBody content, final ViewState state, final int changed, final int defaults) {
        final BorderSpec resolvedShape = (defaults & 0x2) != 0x0 ? ScreenFunctions.RECTANGLE : shape;
        final long resolvedColor = (defaults & 0x4) != 0x0 ? ((ColorPalette)state.readLocal(ColorLocals.COLOR_PALETTE)).surface : color;
        // This must come after resolvedColor, because the default content color is derived from
        // the already resolved fill color.
        final long resolvedContentColor = (defaults & 0x8) != 0x0 ? ColorLocals.contentColorFor(resolvedColor, state) : contentColor;
        final float resolvedShadow = (defaults & 0x20) != 0x0 ? 0.0f : shadowElevation;
        final LocalValue[] values = new LocalValue[2];
        final LocalContentSpacing elevationLocal = ContentStyles.LOCAL_ELEVATION;
        // No tonal elevation is added here, so children read the same elevation that this
        // surface's parent provided.
        final float absoluteElevation = ((DpValue)state.readLocal(elevationLocal)).value + 0.0f;
        values[0] = ContentLocals.CONTENT_COLOR.provides(new ColorValue(resolvedContentColor));
        values[1] = elevationLocal.provides(new DpValue(absoluteElevation));
        ComposeFunctions.provideLocals(values, UiHelpers.composableLambda(421772006, new SurfaceContent(modifier, resolvedShape, resolvedColor, absoluteElevation, null, resolvedShadow, content), state), state, 56);
    }
    
    /**
     * The default bits are 0x4 for enabled (true), 0x40 for tonal elevation (0), 0x80 for shadow
     * elevation (0) and 0x100 for the border (none). shape, color and contentColor are always used
     * as passed.
     */
    public static final void modalSheet(final NoArgFunction onClick, final AlignmentModifierSpec modifier, final boolean enabled, final BorderSpec shape, final long color, final long contentColor, final float tonalElevation, final float shadowElevation, final StrokeSpec border, final InteractionTracker interactionSource, final ComposableBody content, final ViewState state, final int changed, final int defaults) {
        final boolean resolvedEnabled = (defaults & 0x4) != 0x0 ? true : enabled;
        final float resolvedTonal = (defaults & 0x40) != 0x0 ? 0.0f : tonalElevation;
        final float resolvedShadow = (defaults & 0x80) != 0x0 ? 0.0f : shadowElevation;
        final StrokeSpec resolvedBorder = (defaults & 0x100) != 0x0 ? null : border;
        InteractionTracker tracker;
        // Without a tracker from the caller, one is remembered inside its own keyed group, so the
        // instance created on the first run is reused afterwards. The other branch opens a
        // differently keyed, empty group, which keeps the two paths' slots apart.
        if (interactionSource == null) {
            state.beginGroup(-1701037204);
            Object remembered = state.remembered();
            if (remembered == SlotMarkers.EMPTY) {
                remembered = new InteractionTracker();
                state.storeRemembered(remembered);
            }
            tracker = (InteractionTracker)remembered;
            state.endGroup(false);
        }
        else {
            state.beginGroup(2023337163);
            state.endGroup(false);
            tracker = interactionSource;
        }
        final LocalValue[] values = new LocalValue[2];
        final LocalContentSpacing elevationLocal = ContentStyles.LOCAL_ELEVATION;
        // This is the parent elevation plus the tonal elevation. With 2 dp above and a tonal value
        // of 3 dp, descendants read 5 dp.
        final float absoluteElevation = ((DpValue)state.readLocal(elevationLocal)).value + resolvedTonal;
        values[0] = ContentLocals.CONTENT_COLOR.provides(new ColorValue(contentColor));
        values[1] = elevationLocal.provides(new DpValue(absoluteElevation));
        ComposeFunctions.provideLocals(values, UiHelpers.composableLambda(849208527, new ClickableSurfaceContent(modifier, shape, color, absoluteElevation, resolvedBorder, tracker, resolvedEnabled, onClick, resolvedShadow, content), state), state, 56);
    }
    
    /**
     * Chains, in order, the given modifier, a shadow when shadowElevation is positive, a border
     * element when border is non-null, a background of color in shape, and finally a clip to
     * shape.
     */
    public static final AlignmentModifierSpec withBorder(final AlignmentModifierSpec modifier, final BorderSpec shape, final long color, final StrokeSpec border, final float shadowElevation) {
        AlignmentModifierSpec extra = ModifierRoot.EMPTY;
        final AlignmentModifierSpec shadowed = modifier.chain(shadowElevation > 0.0f ? UiFunctions.shadow(extra, 0.0f, 0.0f, 0.0f, shadowElevation, shape, 124895) : extra);
        if (border != null) {
            extra = new BorderElement(border.width, border.brush, shape);
        }
        return ComposeFunctions.clip(Backgrounds.background(shadowed.chain(extra), color, shape), shape);
    }
    
    /**
     * Only the palette surface color is tinted, and only while tonal elevation is enabled; any
     * other color comes back unchanged, and zero elevation returns the plain surface. For
     * elevation 3 the tint alpha is (ln 4 × 4.5 + 2) / 100 ≈ 0.082, and that tint is blended over
     * the surface.
     */
    public static final long applyElevation(long color, final float elevation, final ViewState state) {
        final ColorPalette palette = (ColorPalette)state.readLocal(ColorLocals.COLOR_PALETTE);
        final boolean booleanValue = (Boolean)state.readLocal(ColorLocals.TONAL_ELEVATION_ENABLED);
        final long surface = palette.surface;
        if (ColorCompare.equal(color, surface) && booleanValue) {
            if (DpValue.same(elevation, 0.0f)) {
                return surface;
            }
            // the tint grows stronger with the logarithm of the elevation
            color = UiFunctions.blend(ColorValue.withAlpha(((float)Math.log(elevation + 1.0f) * 4.5f + 2.0f) / 100.0f, palette.surfaceTint), surface);
        }
        return color;
    }
}
