/*
 * Stores one full argument set for SelectableItems.item and replays that call each time it is
 * invoked with a ViewState, returning Unit; invoke does not use its second argument.
 */
package unnamed;

public final class NotesListScreenInvoker implements SuspendFunction2
{
    public final boolean enabled;
    public final AlignmentModifierSpec modifier;
    public final NoArgFunction checked;
    public final boolean overlay;
    public final ComposableBody colors;
    public final StyleSpec content;
    public final SuspendFunction2 tint;
    public final BorderSpec interactionSource;
    public final ColorSpec indication;
    public final ElevationSpec border;
    public final StrokeSpec elevation;
    public final float items;
    public final ContentPadding flags;
    /**
     * Both flag words are stored as given; they are adjusted only when invoke runs.
     */
    public final int extraFlags;
    public final int defaultFlags;

    /**
     * Arguments are kept without checks and forwarded in this same order to SelectableItems.item.
     * Any change to that method's parameter list must be mirrored here and in invoke.
     */
    public NotesListScreenInvoker(final boolean enabled, final AlignmentModifierSpec modifier, final NoArgFunction checked, final boolean overlay, final ComposableBody colors, final StyleSpec content, final SuspendFunction2 tint, final BorderSpec interactionSource, final ColorSpec indication, final ElevationSpec border, final StrokeSpec elevation, final float items, final ContentPadding flags, final int extraFlags, final int defaultFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.checked = checked;
        this.overlay = overlay;
        this.colors = colors;
        this.content = content;
        this.tint = tint;
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.border = border;
        this.elevation = elevation;
        this.items = items;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ViewState state = (ViewState)o;
        // extraFlags is passed on with bit 0x1 set, and defaultFlags as stored; both go through
        // Bits.updateChangedFlags.
        final int c = Bits.updateChangedFlags(this.extraFlags | 0x1);
        final int c2 = Bits.updateChangedFlags(this.defaultFlags);
        SelectableItems.item(this.enabled, this.modifier, this.checked, this.overlay, this.colors, this.content, this.tint, this.interactionSource, this.indication, this.border, this.elevation, this.items, this.flags, state, c, c2);
        return UnitValue.INSTANCE;
    }
}
