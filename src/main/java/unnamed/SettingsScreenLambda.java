/*
 * Renders one of four UI bodies (camera capture, notes list, settings, or a top-bar action button)
 * into a ViewState, chosen by the kind that each constructor fixes. Every constructor puts its
 * captured objects into the same six untyped fields, each with its own slot layout, and invoke
 * casts them back in the layout of its kind, so a constructor and its switch branch must stay in
 * step. Each body reads the current value of a state holder, opens and closes groups and layout
 * nodes in matched pairs, and reuses remembered callbacks unless one of their inputs reports a
 * change. Both paths return UnitResult.INSTANCE, one executing the body and one skipping it, apart
 * from a single unmatched-error path in the notes list that returns null.
 */
package unnamed;

import android.content.Context;

import com.fpink.capture.ui.settings.SettingsExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Implements ThreeArgFunction so that one class can stand for four different content bodies; the
 * fields are typed Object because each constructor stores a different type into the same slot, and
 * invoke restores the types by casting according to kind.
 */
public final class SettingsScreenLambda implements ThreeArgFunction {
    // Selects which composable body invoke() renders: 0 camera, 1 notes list, 2 settings, 3 top bar action.
    public final byte kind;
    /**
     * Holds the Android Context for kind 0, the Flags for kind 1, the settings state holder for
     * kind 2 and the String text for kind 3; invoke casts this slot per kind, so a wrong type here
     * fails with a ClassCastException only when the body first runs.
     */
    public final Object context;
    /**
     * Holds the CameraViewModel for kind 0, the SearchViewModel for kinds 1 and 3, and the
     * SettingsExtension for kind 2, which may be null because renderSettings checks it before
     * calling render().
     */
    public final Object extension;
    /**
     * Holds the camera state for kind 0, the notes state holder for kind 1 (read back as
     * StateValue), the SettingsActions for kind 2, and a ValueState that kind 3 hands to
     * SelectionAction.
     */
    public final Object primaryState;
    /**
     * Holds the confirm flag state for kind 0, a ValueState used by RefreshAction for kind 1, the
     * header CoroutineHolder for kind 2, and a ValueState passed to SelectionAction for kind 3.
     */
    public final Object secondaryState;
    /**
     * Holds the Callbacks for kind 0, the note CoroutineHolder used by CategoryAction for kind 1,
     * the SettingsViewModel for kind 2, and the Callbacks for kind 3.
     */
    public final Object settingsModel;
    /**
     * Holds the pending-capture state for kind 0, a second ValueState for RefreshAction in kind 1,
     * the Scope used as the Zettelkasten button action in kind 2, and the notes state holder (read
     * back as StateValue) for kind 3.
     */
    public final Object tertiaryState;

    /**
     * Camera body; case 0 of invoke reads these six fields back in exactly these slots, so the
     * view model goes to extension and the callbacks to settingsModel.
     */
    public SettingsScreenLambda(final ValueState primaryState, final ValueState secondaryState, final CameraViewModel extension, final ValueState tertiaryState, final Context context, final Callbacks settingsModel) {
        this.kind = 0;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.extension = extension;
        this.tertiaryState = tertiaryState;
        this.context = context;
        this.settingsModel = settingsModel;
    }

    /**
     * Notes-list body; the Flags are parked in context and the note callback in settingsModel,
     * matching the casts in case 1 of invoke.
     */
    public SettingsScreenLambda(final SearchViewModel viewModel, final ValueState primaryState, final Flags flags, final ValueState secondaryState, final ValueState tertiaryState, final CoroutineHolder callback) {
        this.kind = 1;
        this.extension = viewModel;
        this.primaryState = primaryState;
        this.context = flags;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
        this.settingsModel = callback;
    }

    /**
     * Top-bar action body; invoke has no case 3, so this kind falls into the default branch, which
     * reads the text from context and the state holder from tertiaryState.
     */
    public SettingsScreenLambda(final SearchViewModel viewModel, final ValueState primaryState, final Callbacks callbacks, final ValueState secondaryState, final String text, final ValueState tertiaryState) {
        this.kind = 3;
        this.extension = viewModel;
        this.primaryState = primaryState;
        this.settingsModel = callbacks;
        this.secondaryState = secondaryState;
        this.context = text;
        this.tertiaryState = tertiaryState;
    }

    /**
     * Settings body (kind 2). context holds the UI state holder that renderSettings() casts to
     * StateValue.
     */
    public SettingsScreenLambda(final SettingsActions actions, final CoroutineHolder callback, final Scope onOpen, final SettingsExtension extension, final ValueState state, final SettingsViewModel viewModel) {
        this.kind = 2;
        this.primaryState = actions;
        this.secondaryState = callback;
        this.tertiaryState = onOpen;
        this.extension = extension;
        this.context = state;
        this.settingsModel = viewModel;
    }

    /**
     * Emits the settings body: a padded, scrolling column holding the header, a divider, an
     * optional message, one row per recognition strategy, the Zettelkasten switch row, an optional
     * button and an optional extension. o is the LayoutScope that supplies padding, o2 is the
     * ViewState that every emit call goes through, and o3 carries the Integer flags. It returns
     * UnitResult.INSTANCE whether it runs the body or skips it.
     */
    private final Object renderSettings(final Object o, final Object o2, final Object o3) {
        // The four node setters are read once and applied to every node below in a fixed order
        // (measure policy, locals, key hash, modifier), with syncKeyHash placed between the key
        // hash and the modifier.
        final NodeSetter setModifier = AlignmentSpec.setModifier;
        final NodeSetter setCompositeKeyHash = AlignmentSpec.setCompositeKeyHash;
        final NodeSetter setResolvedCompositionLocals = AlignmentSpec.setResolvedCompositionLocals;
        final NodeSetter setMeasurePolicy = AlignmentSpec.setMeasurePolicy;
        final SettingsActions settingsActions = (SettingsActions) this.primaryState;
        final CoroutineHolder coroutineHolder = (CoroutineHolder) this.secondaryState;
        final Scope scope = (Scope)this.tertiaryState;
        final SettingsExtension settingsExtension = (SettingsExtension)this.extension;
        // Every later read goes through getValue() again rather than through a local copy, so each
        // check sees the holder's value at the moment of that call.
        final StateValue stateHolder = (StateValue)this.context;
        final SettingsViewModel settingsViewModel = (SettingsViewModel)this.settingsModel;
        final LayoutScope layoutScope = (LayoutScope)o;
        final ViewState viewState = (ViewState)o2;
        int i = (Integer)o3;
        final VerticalArrangement top = Arrangements.TOP;
        final VerticalAlignment centerVertically = AlignmentSpec.centerVertically;
        final HorizontalAlignment start = AlignmentSpec.start;
        // getClass() on a null scope throws a NullPointerException here, before the scope reaches
        // the padding call.
        layoutScope.getClass();
        // When neither bit of mask 0x6 is set in the flags, the method fills them in itself: 4 if
        // viewState reports the scope as changed, 2 if not.
        if ((i & 0x6) == 0x0) {
            i |= viewState.changed(layoutScope) ? 4 : 2;
        }
        // shouldExecute gets bit 0 and whether the bits under 0x13 differ from 0x12. Example:
        // incoming 0x10 with an unchanged scope becomes 0x12, so the test is false; with a changed
        // scope it becomes 0x14, the masked value is 0x10 and the test is true. If shouldExecute
        // returns false, skipToGroupEnd runs instead of the body.
        if (viewState.shouldExecute(i & 0x1, (i & 0x13) != 0x12)) {
            // The modifier chain applies scope padding, then 16 of padding on all sides, then full
            // width, and wraps it all in a vertical scroll whose state is remembered through
            // viewState so the position survives recomposition.
            final AlignmentModifierSpec scrollModifier = Scopes.verticalScroll(CoroutineLauncher.paddingAll(CoroutineLauncher.padding(Modifiers.empty, layoutScope), 16.0f).then(FillModifiers.fillMaxWidth), Scopes.rememberScrollState(viewState), true);
            // Column measure policy with 12 of spacing between children and start alignment; every
            // child emitted before the matching endGroup(true) at the end is laid out by it.
            final ColumnMeasure columnMeasure = Alignments.column(new Spacer(12.0f, true, new LogHolder((byte)3)), start, viewState, 6);
            // The key hash, locals and materialized modifier are all read before startNode, the
            // same order used for every node in this class.
            final int hashCode = Long.hashCode(viewState.compoundKeyHash);
            final LocalsMap locals = viewState.currentLocals();
            final AlignmentModifierSpec materialized = NodeSupport.materializeModifier(viewState, scrollModifier);
            Diagnostics.companion.getClass();
            viewState.startNode();
            final boolean inserting = viewState.inserting;
            final NodeFactory nodeFactory = ComposeNodes.layoutNodeFactory;
            // inserting chooses between building a new layout node from nodeFactory and reusing
            // the existing one; both paths then run the same setter calls, so a reused node also
            // receives the current policy, locals, hash and modifier.
            if (inserting) {
                viewState.createNode(nodeFactory);
            }
            else {
                viewState.useNode();
            }
            Updater.set(setMeasurePolicy, viewState, columnMeasure);
            Updater.set(setResolvedCompositionLocals, viewState, locals);
            Updater.set(setCompositeKeyHash, viewState, hashCode);
            // syncKeyHash stays between setting the key hash and setting the modifier, as in every
            // other node here; moving it would change the order in which the node sees these
            // values.
            Updater.syncKeyHash(viewState);
            Updater.set(setModifier, viewState, materialized);
            // The header receives the actions and the callback taken from primaryState and
            // secondaryState.
            SettingsContent.settingsHeader(settingsActions, coroutineHolder, viewState, 0);
            CoroutineLauncher.divider(null, 0.0f, 0L, viewState, 0);
            final String message = ((SettingsUiState)stateHolder.getValue()).message;
            // The null and non-null message cases open groups with different keys and share the
            // single endGroup below, so the two layouts are tracked as separate groups instead of
            // one reused group.
            if (message == null) {
                viewState.startGroup(909546884);
            }
            else {
                viewState.startGroup(909546885);
                TextComposer.text(message, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 0, 0, 262142);
            }
            viewState.endGroup(false);
            // The section title takes titleStyle from the typography value read out of viewState;
            // the flag 6 differs from the 0 used for runtime strings and is kept as it is.
            TextComposer.text("Default recognition", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)viewState.consume(LocalTypography.current)).titleStyle, viewState, 6, 0, 131070);
            // Wraps the whole strategy loop in one group, closed after the loop; an empty strategy
            // list still opens and closes this group but emits no rows.
            viewState.startGroup(-1079032920);
            final EmptyValue empty = Remembered.EMPTY;
            // Each strategy produces a row node holding a radio option and a weighted text column;
            // the loop does not key rows by id, so rows line up with the list's iteration order.
            for (final RecognitionStrategy item : ((SettingsUiState)stateHolder.getValue()).strategies) {
                final FillModifier rowModifier = FillModifiers.fillMaxWidth;
                // Row measure policy with 8 of spacing between children and vertical centering;
                // the flag 54 here differs from the 6 passed to the outer column.
                final RowMeasure rowMeasure = RowPolicies.row(new Spacer(8.0f, true, new LogHolder((byte)3)), centerVertically, viewState, 54);
                final int rowHash = Long.hashCode(viewState.compoundKeyHash);
                final LocalsMap rowLocals = viewState.currentLocals();
                final AlignmentModifierSpec rowMaterialized = NodeSupport.materializeModifier(viewState, rowModifier);
                Diagnostics.companion.getClass();
                viewState.startNode();
                if (viewState.inserting) {
                    viewState.createNode(nodeFactory);
                }
                else {
                    viewState.useNode();
                }
                Updater.set(setMeasurePolicy, viewState, rowMeasure);
                Updater.set(setResolvedCompositionLocals, viewState, rowLocals);
                Updater.set(setCompositeKeyHash, viewState, rowHash);
                Updater.syncKeyHash(viewState);
                Updater.set(setModifier, viewState, rowMaterialized);
                final String selected = ((SettingsUiState)stateHolder.getValue()).selectedStrategyId;
                final String id = item.id;
                final String note = item.note;
                final List all = StrategyCatalog.all;
                // Compares the state's selectedStrategyId with this row's id; if two strategies
                // shared an id, both radios would show as selected.
                final boolean isSelected = ValueChecks.areEqual(selected, id);
                // The bitwise | makes both changedInstance checks run every time, instead of
                // stopping after the first one returns true.
                final boolean changed = viewState.changedInstance(settingsViewModel) | viewState.changedInstance(item);
                Object onSelect = viewState.rememberedValue();
                // The select callback is rebuilt only when the view model or this row's item has
                // changed, or when nothing has been stored yet; otherwise the stored
                // SettingsItemAction is reused, so its identity stays stable across
                // recompositions.
                if (changed || onSelect == empty) {
                    onSelect = new SettingsItemAction(settingsViewModel, item, (byte)6);
                    viewState.updateRememberedValue(onSelect);
                }
                // The radio is disabled while the state reports loading, and it is enabled again
                // as soon as loading turns false.
                SelectionWorker.radioOption(isSelected, (Scope)onSelect, null, !((SettingsUiState)stateHolder.getValue()).loading, null, viewState, 0, 52);
                // The text column gets weight 1.0 inside the row, with fill set to true.
                final WeightModifier weightModifier = new WeightModifier(1.0f, true);
                final ColumnMeasure textMeasure = Alignments.column(top, start, viewState, 0);
                final int textHash = Long.hashCode(viewState.compoundKeyHash);
                final LocalsMap textLocals = viewState.currentLocals();
                final AlignmentModifierSpec textMaterialized = NodeSupport.materializeModifier(viewState, weightModifier);
                viewState.startNode();
                if (viewState.inserting) {
                    viewState.createNode(nodeFactory);
                }
                else {
                    viewState.useNode();
                }
                Updater.set(setMeasurePolicy, viewState, textMeasure);
                Updater.set(setResolvedCompositionLocals, viewState, textLocals);
                Updater.set(setCompositeKeyHash, viewState, textHash);
                Updater.syncKeyHash(viewState);
                Updater.set(setModifier, viewState, textMaterialized);
                TextComposer.text(item.title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 0, 0, 262142);
                final String description = item.description;
                final CompositionKey typography = LocalTypography.current;
                TextComposer.text(description, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)viewState.consume(typography)).secondaryStyle, viewState, 0, 0, 131070);
                // A non-empty note adds a third text line in secondaryStyle; an empty note opens
                // and closes an empty group under its own key, so the two cases stay separate
                // groups.
                if (note.length() > 0) {
                    viewState.startGroup(-648897669);
                    TextComposer.text(note, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)viewState.consume(typography)).secondaryStyle, viewState, 0, 0, 131070);
                    viewState.endGroup(false);
                }
                else {
                    viewState.startGroup(-648778505);
                    viewState.endGroup(false);
                }
                // The first endGroup(true) closes the text column node and the second closes the
                // row node, in the reverse order of their startNode calls.
                viewState.endGroup(true);
                viewState.endGroup(true);
            }
            // Closes the group that was opened around the strategy loop.
            viewState.endGroup(false);
            // A divider separates the strategy list from the beta section.
            CoroutineLauncher.divider(null, 0.0f, 0L, viewState, 0);
            final CompositionKey typography = LocalTypography.current;
            TextComposer.text("Beta features", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)viewState.consume(typography)).titleStyle, viewState, 6, 0, 131070);
            // The beta row is built like a strategy row: a row node with 8 of spacing, a weighted
            // text column, and a switch after the text.
            final FillModifier betaRowModifier = FillModifiers.fillMaxWidth;
            final RowMeasure betaRowMeasure = RowPolicies.row(new Spacer(8.0f, true, new LogHolder((byte)3)), centerVertically, viewState, 54);
            final int betaRowHash = Long.hashCode(viewState.compoundKeyHash);
            final LocalsMap betaRowLocals = viewState.currentLocals();
            final AlignmentModifierSpec betaRowMaterialized = NodeSupport.materializeModifier(viewState, betaRowModifier);
            Diagnostics.companion.getClass();
            viewState.startNode();
            if (viewState.inserting) {
                viewState.createNode(nodeFactory);
            }
            else {
                viewState.useNode();
            }
            Updater.set(setMeasurePolicy, viewState, betaRowMeasure);
            Updater.set(setResolvedCompositionLocals, viewState, betaRowLocals);
            Updater.set(setCompositeKeyHash, viewState, betaRowHash);
            Updater.syncKeyHash(viewState);
            Updater.set(setModifier, viewState, betaRowMaterialized);
            final WeightModifier weightModifier2 = new WeightModifier(1.0f, true);
            final ColumnMeasure betaTextMeasure = Alignments.column(top, start, viewState, 0);
            final int betaTextHash = Long.hashCode(viewState.compoundKeyHash);
            final LocalsMap betaTextLocals = viewState.currentLocals();
            final AlignmentModifierSpec betaTextMaterialized = NodeSupport.materializeModifier(viewState, weightModifier2);
            viewState.startNode();
            if (viewState.inserting) {
                viewState.createNode(nodeFactory);
            }
            else {
                viewState.useNode();
            }
            Updater.set(setMeasurePolicy, viewState, betaTextMeasure);
            Updater.set(setResolvedCompositionLocals, viewState, betaTextLocals);
            Updater.set(setCompositeKeyHash, viewState, betaTextHash);
            Updater.syncKeyHash(viewState);
            Updater.set(setModifier, viewState, betaTextMaterialized);
            // The title and description are fixed strings rather than resources, so the text is
            // not translated.
            TextComposer.text("Zettelkasten organisation (beta)", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 6, 0, 262142);
            TextComposer.text("Group notes into Fleeting, Literature and Permanent sections, matched automatically by ink colour.", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)viewState.consume(typography)).secondaryStyle, viewState, 6, 0, 131070);
            // Closes the beta text column node; the switch that follows belongs to the row itself.
            viewState.endGroup(true);
            final boolean zettelkastenEnabled = ((SettingsUiState)stateHolder.getValue()).zettelkastenEnabled;
            final boolean viewModelChanged = viewState.changedInstance(settingsViewModel);
            Object onToggle = viewState.rememberedValue();
            // The toggle callback depends only on the view model instance; it is a TaskDispatcher
            // bound to setZettelkastenEnabled, which takes a boolean.
            if (viewModelChanged || onToggle == empty) {
                final TaskDispatcher toggle = new TaskDispatcher(1, settingsViewModel, SettingsViewModel.class, "setZettelkastenEnabled", "setZettelkastenEnabled(Z)V", 0, (byte)16);
                viewState.updateRememberedValue(toggle);
                onToggle = toggle;
            }
            // The switch shows zettelkastenEnabled from the state and, like the radios, is
            // disabled while loading.
            SwitchComposer.toggle(zettelkastenEnabled, (CoroutineHolder)onToggle, null, !((SettingsUiState)stateHolder.getValue()).loading, null, viewState, 0);
            // Closes the beta row node.
            viewState.endGroup(true);
            // The extra text button appears only while Zettelkasten is enabled, and its action is
            // the Scope stored in tertiaryState.
            if (((SettingsUiState)stateHolder.getValue()).zettelkastenEnabled) {
                viewState.startGroup(911614709);
                ButtonComposer.textButton(scope, null, false, null, null, null, SettingsContent.zettelkastenButtonLabel, viewState, 805306368, 510);
                viewState.endGroup(false);
            }
            else {
                viewState.startGroup(911737717);
                viewState.endGroup(false);
            }
            // A null extension gives an empty group; otherwise a divider is drawn and render() is
            // called inside the group, so the extension's output lands at the end of the scrolling
            // column.
            if (settingsExtension == null) {
                viewState.startGroup(911772777);
                viewState.endGroup(false);
            }
            else {
                viewState.startGroup(911772778);
                CoroutineLauncher.divider(null, 0.0f, 0L, viewState, 0);
                settingsExtension.render();
                viewState.endGroup(false);
            }
            // Closes the outer scrolling column node opened near the start of the body.
            viewState.endGroup(true);
        }
        else {
            viewState.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // The node factory, the unit result and the empty marker are read once and shared by all
        // branches.
        final NodeFactory nodeFactory = ComposeNodes.layoutNodeFactory;
        final kotlin.Unit unit = UnitResult.INSTANCE;
        final EmptyValue empty = Remembered.EMPTY;
        // Kind 2 goes to renderSettings, kinds 0 and 1 are handled inline, and kind 3 reaches
        // default because there is no case for it.
        switch (this.kind) {
            case 2: {
                return renderSettings(o, o2, o3);
            }
            case 1: {
                final SearchViewModel viewModel = (SearchViewModel)this.extension;
                final StateValue stateHolder = (StateValue)this.primaryState;
                final Flags flags = (Flags)this.context;
                final ValueState valueState = (ValueState)this.secondaryState;
                final ValueState valueState2 = (ValueState)this.tertiaryState;
                final CoroutineHolder noteCallback = (CoroutineHolder)this.settingsModel;
                final LayoutScope layoutScope = (LayoutScope)o;
                final ViewState viewState = (ViewState)o2;
                int i = (Integer)o3;
                // getClass() turns a null scope into an immediate NullPointerException.
                layoutScope.getClass();
                if ((i & 0x6) == 0x0) {
                    i |= viewState.changed(layoutScope) ? 4 : 2;
                }
                // Same flag handling as renderSettings: bits 0x6 are filled in from
                // viewState.changed(layoutScope), then the bits under 0x13 are compared with 0x12.
                if (viewState.shouldExecute(i & 0x1, (i & 0x13) != 0x12)) {
                    // The outer column fills the whole size and takes scope padding, with no
                    // scrolling; the list inside handles its own content.
                    final AlignmentModifierSpec paddedModifier = CoroutineLauncher.padding(FillModifiers.fillMaxSize, layoutScope);
                    final VerticalArrangement top = Arrangements.TOP;
                    final HorizontalAlignment start = AlignmentSpec.start;
                    final ColumnMeasure columnMeasure = Alignments.column(top, start, viewState, 0);
                    final int hashCode = Long.hashCode(viewState.compoundKeyHash);
                    final LocalsMap locals = viewState.currentLocals();
                    final AlignmentModifierSpec materialized = NodeSupport.materializeModifier(viewState, paddedModifier);
                    Diagnostics.companion.getClass();
                    viewState.startNode();
                    if (viewState.inserting) {
                        viewState.createNode(nodeFactory);
                    }
                    else {
                        viewState.useNode();
                    }
                    // These setters are fetched once here and reused by every node emitted later
                    // in this case, including the error banners and the box.
                    final NodeSetter setMeasurePolicy = AlignmentSpec.setMeasurePolicy;
                    Updater.set(setMeasurePolicy, viewState, columnMeasure);
                    final NodeSetter setResolvedCompositionLocals = AlignmentSpec.setResolvedCompositionLocals;
                    Updater.set(setResolvedCompositionLocals, viewState, locals);
                    final NodeSetter setCompositeKeyHash = AlignmentSpec.setCompositeKeyHash;
                    Updater.set(setCompositeKeyHash, viewState, hashCode);
                    Updater.syncKeyHash(viewState);
                    final NodeSetter setModifier = AlignmentSpec.setModifier;
                    Updater.set(setModifier, viewState, materialized);
                    // A non-null deletion error produces a padded column (16 horizontal, 8
                    // vertical) with the error text and a dismiss button; null produces an empty
                    // group with its own key.
                    final String deleteError = ((NotesListUiState)stateHolder.getValue()).deletionError;
                    final Modifiers emptyModifier = Modifiers.empty;
                    if (deleteError == null) {
                        viewState.startGroup(-600284724);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-600284723);
                        final AlignmentModifierSpec errorPadding = CoroutineLauncher.paddingSymmetric(emptyModifier, 16.0f, 8.0f);
                        final ColumnMeasure errorMeasure = Alignments.column(top, start, viewState, 0);
                        final int errorHash = Long.hashCode(viewState.compoundKeyHash);
                        final LocalsMap errorLocals = viewState.currentLocals();
                        final AlignmentModifierSpec errorMaterialized = NodeSupport.materializeModifier(viewState, errorPadding);
                        viewState.startNode();
                        if (viewState.inserting) {
                            viewState.createNode(nodeFactory);
                        }
                        else {
                            viewState.useNode();
                        }
                        Updater.set(setMeasurePolicy, viewState, errorMeasure);
                        Updater.set(setResolvedCompositionLocals, viewState, errorLocals);
                        Updater.set(setCompositeKeyHash, viewState, errorHash);
                        Updater.syncKeyHash(viewState);
                        Updater.set(setModifier, viewState, errorMaterialized);
                        // The deletion error string is passed as the only format argument of the
                        // notes_delete_error resource and drawn in the theme's error color.
                        TextComposer.text(StringResources.formattedString(com.fpink.capture.R.string.notes_delete_error, new Object[] { deleteError }, viewState), null, ((TypeScale)viewState.consume(TypeScales.current)).errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 0, 0, 262138);
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object dismiss = viewState.rememberedValue();
                        // The dismiss callback is bound to dismissDeletionError and rebuilt only
                        // when the view model instance changes.
                        if (changed || dismiss == empty) {
                            dismiss = new NoteActionHandler(0, viewModel, SearchViewModel.class, "dismissDeletionError", "dismissDeletionError()V", 0, (byte)18);
                            viewState.updateRememberedValue(dismiss);
                        }
                        ButtonComposer.textButton((Scope)dismiss, null, false, null, null, null, NotesContent.dismissDeletionLabel, viewState, 805306368, 510);
                        // endGroup(true) closes the banner's column node and endGroup(false)
                        // closes the group opened for the non-null case.
                        viewState.endGroup(true);
                        viewState.endGroup(false);
                    }
                    // The move error banner has the same shape as the deletion banner, but its
                    // text joins a fixed English prefix with the message instead of using a
                    // resource.
                    final String moveError = ((NotesListUiState)stateHolder.getValue()).moveError;
                    if (moveError == null) {
                        viewState.startGroup(-599743650);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-599743649);
                        final AlignmentModifierSpec errorPadding = CoroutineLauncher.paddingSymmetric(emptyModifier, 16.0f, 8.0f);
                        final ColumnMeasure errorMeasure = Alignments.column(top, start, viewState, 0);
                        final int errorHash = Long.hashCode(viewState.compoundKeyHash);
                        final LocalsMap errorLocals = viewState.currentLocals();
                        final AlignmentModifierSpec errorMaterialized = NodeSupport.materializeModifier(viewState, errorPadding);
                        viewState.startNode();
                        if (viewState.inserting) {
                            viewState.createNode(nodeFactory);
                        }
                        else {
                            viewState.useNode();
                        }
                        Updater.set(setMeasurePolicy, viewState, errorMeasure);
                        Updater.set(setResolvedCompositionLocals, viewState, errorLocals);
                        Updater.set(setCompositeKeyHash, viewState, errorHash);
                        Updater.syncKeyHash(viewState);
                        Updater.set(setModifier, viewState, errorMaterialized);
                        TextComposer.text("Could not move all selected notes: " + moveError, null, ((TypeScale)viewState.consume(TypeScales.current)).errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 0, 0, 262138);
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object dismiss = viewState.rememberedValue();
                        if (changed || dismiss == empty) {
                            dismiss = new NoteActionHandler(0, viewModel, SearchViewModel.class, "dismissMoveError", "dismissMoveError()V", 0, (byte)19);
                            viewState.updateRememberedValue(dismiss);
                        }
                        ButtonComposer.textButton((Scope)dismiss, null, false, null, null, null, NotesContent.dismissMoveLabel, viewState, 805306368, 510);
                        viewState.endGroup(true);
                        viewState.endGroup(false);
                    }
                    // An export error chooses one of four strings from two facts: whether a
                    // message is present and whether the export was partial.
                    final ExportError exportError = ((NotesListUiState)stateHolder.getValue()).exportError;
                    if (exportError == null) {
                        viewState.startGroup(-599325615);
                        viewState.endGroup(false);
                    }
                    else {
                        final boolean partial = exportError.partial;
                        final String exportMessage = exportError.message;
                        viewState.startGroup(-599325614);
                        final AlignmentModifierSpec errorPadding = CoroutineLauncher.paddingSymmetric(emptyModifier, 16.0f, 8.0f);
                        final ColumnMeasure errorMeasure = Alignments.column(top, start, viewState, 0);
                        final int errorHash = Long.hashCode(viewState.compoundKeyHash);
                        final LocalsMap errorLocals = viewState.currentLocals();
                        final AlignmentModifierSpec errorMaterialized = NodeSupport.materializeModifier(viewState, errorPadding);
                        viewState.startNode();
                        if (viewState.inserting) {
                            viewState.createNode(nodeFactory);
                        }
                        else {
                            viewState.useNode();
                        }
                        Updater.set(setMeasurePolicy, viewState, errorMeasure);
                        Updater.set(setResolvedCompositionLocals, viewState, errorLocals);
                        Updater.set(setCompositeKeyHash, viewState, errorHash);
                        Updater.syncKeyHash(viewState);
                        Updater.set(setModifier, viewState, errorMaterialized);
                        final String s;
                        // The checks run in order: no message and partial gives
                        // notes_export_interrupted_partial; no message gives
                        // notes_export_interrupted; a message with partial gives
                        // notes_export_error_partial; otherwise notes_export_error. For example,
                        // the message "disk full" with partial false reaches the last case and is
                        // formatted into notes_export_error.
                        if (exportMessage == null && partial) {
                            viewState.startGroup(1418134165);
                            s = StringResources.string(com.fpink.capture.R.string.notes_export_interrupted_partial, viewState);
                            viewState.endGroup(false);
                        }
                        else if (exportMessage == null) {
                            viewState.startGroup(1418137677);
                            s = StringResources.string(com.fpink.capture.R.string.notes_export_interrupted, viewState);
                            viewState.endGroup(false);
                        }
                        else if (partial) {
                            viewState.startGroup(1418141085);
                            s = StringResources.formattedString(com.fpink.capture.R.string.notes_export_error_partial, new Object[] { exportMessage }, viewState);
                            viewState.endGroup(false);
                        }
                        else {
                            viewState.startGroup(1418144341);
                            s = StringResources.formattedString(com.fpink.capture.R.string.notes_export_error, new Object[] { exportMessage }, viewState);
                            viewState.endGroup(false);
                        }
                        TextComposer.text(s, null, ((TypeScale)viewState.consume(TypeScales.current)).errorColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 0, 0, 262138);
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object dismiss = viewState.rememberedValue();
                        if (changed || dismiss == empty) {
                            dismiss = new NoteActionHandler(0, viewModel, SearchViewModel.class, "dismissExportError", "dismissExportError()V", 0, (byte)20);
                            viewState.updateRememberedValue(dismiss);
                        }
                        ButtonComposer.textButton((Scope)dismiss, null, false, null, null, null, NotesContent.dismissExportLabel, viewState, 805306368, 510);
                        viewState.endGroup(true);
                        viewState.endGroup(false);
                    }
                    // The category chips appear only when Zettelkasten is enabled and the
                    // unfiltered notes list is non-empty; the chips receive the whole state and a
                    // toggleCategoryFilter callback.
                    if (((NotesListUiState)stateHolder.getValue()).zettelkastenEnabled && !((NotesListUiState)stateHolder.getValue()).notes.isEmpty()) {
                        viewState.startGroup(-598413222);
                        final NotesListUiState notesListUiState = (NotesListUiState)stateHolder.getValue();
                        // The chips' enabled flag is the result of isIdle() on the state.
                        final boolean selectionActive = ((NotesListUiState)stateHolder.getValue()).isIdle();
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object onToggleCategory = viewState.rememberedValue();
                        if (changed || onToggleCategory == empty) {
                            onToggleCategory = new TaskDispatcher(1, viewModel, SearchViewModel.class, "toggleCategoryFilter", "toggleCategoryFilter(Lcom/fpink/core/model/ZettelkastenCategory;)V", 0, (byte)11);
                            viewState.updateRememberedValue(onToggleCategory);
                        }
                        FilterBar.categoryChips(notesListUiState, selectionActive, (CoroutineHolder)onToggleCategory, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-598175855);
                        viewState.endGroup(false);
                    }
                    // The select-all bar appears whenever the state reports a selection, and it
                    // receives allSelected() and isIdle().
                    if (((NotesListUiState)stateHolder.getValue()).hasSelection()) {
                        viewState.startGroup(-598128301);
                        final boolean allSelected = ((NotesListUiState)stateHolder.getValue()).allSelected();
                        final boolean selectionActive = ((NotesListUiState)stateHolder.getValue()).isIdle();
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object onToggleAll = viewState.rememberedValue();
                        if (changed || onToggleAll == empty) {
                            onToggleAll = new NoteActionHandler(0, viewModel, SearchViewModel.class, "toggleSelectAll", "toggleSelectAll()V", 0, (byte)21);
                            viewState.updateRememberedValue(onToggleAll);
                        }
                        FilterBar.selectAllBar(allSelected, selectionActive, (Scope)onToggleAll, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-597884207);
                        viewState.endGroup(false);
                    }
                    // The deleting, moving and exporting indicators are tested independently, so
                    // several progress bars and labels can be shown at once.
                    if (((NotesListUiState)stateHolder.getValue()).isDeleting) {
                        viewState.startGroup(-597839970);
                        ProgressIndicator.linear(FillModifiers.fillMaxWidth, 0L, 0L, 0, 0.0f, viewState, 6);
                        TextComposer.text(StringResources.string(com.fpink.capture.R.string.deleting_notes, viewState), CoroutineLauncher.paddingAll(emptyModifier, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 48, 0, 262140);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-597667951);
                        viewState.endGroup(false);
                    }
                    if (((NotesListUiState)stateHolder.getValue()).isMoving) {
                        viewState.startGroup(-597626442);
                        ProgressIndicator.linear(FillModifiers.fillMaxWidth, 0L, 0L, 0, 0.0f, viewState, 6);
                        // The moving label is a fixed string, and its flag 54 differs from the 48
                        // passed to the two resource-based labels.
                        TextComposer.text("Moving notes…", CoroutineLauncher.paddingAll(emptyModifier, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 54, 0, 262140);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-597477487);
                        viewState.endGroup(false);
                    }
                    if (((NotesListUiState)stateHolder.getValue()).isExporting) {
                        viewState.startGroup(-597432227);
                        ProgressIndicator.linear(FillModifiers.fillMaxWidth, 0L, 0L, 0, 0.0f, viewState, 6);
                        TextComposer.text(StringResources.string(com.fpink.capture.R.string.exporting_notes, viewState), CoroutineLauncher.paddingAll(emptyModifier, 16.0f), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, viewState, 48, 0, 262140);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(-597259247);
                        viewState.endGroup(false);
                    }
                    // The box fills the width and takes weight 1.0, and it holds whichever single
                    // main-content case is chosen below.
                    final AlignmentModifierSpec boxModifier = FillModifiers.fillMaxWidth.then(new WeightModifier(1.0f, true));
                    final BoxSpec boxMeasure = Boxes.box(AlignmentSpec.topStart, false);
                    final int boxHash = Long.hashCode(viewState.compoundKeyHash);
                    final LocalsMap boxLocals = viewState.currentLocals();
                    final AlignmentModifierSpec boxMaterialized = NodeSupport.materializeModifier(viewState, boxModifier);
                    viewState.startNode();
                    if (viewState.inserting) {
                        viewState.createNode(nodeFactory);
                    }
                    else {
                        viewState.useNode();
                    }
                    Updater.set(setMeasurePolicy, viewState, boxMeasure);
                    Updater.set(setResolvedCompositionLocals, viewState, boxLocals);
                    Updater.set(setCompositeKeyHash, viewState, boxHash);
                    Updater.syncKeyHash(viewState);
                    Updater.set(setModifier, viewState, boxMaterialized);
                    // The load error is read before the loading check, but the chain below tests
                    // loading first, so a spinner is shown even when an error is also set.
                    final UiError loadError = ((NotesListUiState)stateHolder.getValue()).error;
                    // Only one main-content case is emitted, in this priority: loading, load
                    // error, empty and deleting, empty, nothing visible after filters, and finally
                    // the list.
                    if (((NotesListUiState)stateHolder.getValue()).isLoading) {
                        viewState.startGroup(1828737478);
                        ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, 0.0f, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else if (loadError != null) {
                        viewState.startGroup(1828740591);
                        final AlignmentModifierSpec errorPadding = CoroutineLauncher.paddingAll(emptyModifier, 32.0f);
                        final ColumnMeasure errorMeasure = Alignments.column(top, AlignmentSpec.centerHorizontally, viewState, 48);
                        final int errorHash = Long.hashCode(viewState.compoundKeyHash);
                        final LocalsMap errorLocals = viewState.currentLocals();
                        final AlignmentModifierSpec errorMaterialized = NodeSupport.materializeModifier(viewState, errorPadding);
                        viewState.startNode();
                        if (viewState.inserting) {
                            viewState.createNode(nodeFactory);
                        }
                        else {
                            viewState.useNode();
                        }
                        Updater.set(setMeasurePolicy, viewState, errorMeasure);
                        Updater.set(setResolvedCompositionLocals, viewState, errorLocals);
                        Updater.set(setCompositeKeyHash, viewState, errorHash);
                        Updater.syncKeyHash(viewState);
                        Updater.set(setModifier, viewState, errorMaterialized);
                        final String s2;
                        // A StorageFailure formats its message into notes_load_error, and
                        // Detail.INSTANCE uses notes_operation_interrupted. Any other UiError
                        // opens and closes an empty group, calls failUnmatchedBranch, and returns
                        // null from invoke.
                        if (loadError instanceof StorageFailure) {
                            viewState.startGroup(-1536127797);
                            s2 = StringResources.formattedString(com.fpink.capture.R.string.notes_load_error, new Object[] { ((StorageFailure)loadError).message }, viewState);
                            viewState.endGroup(false);
                        }
                        else {
                            if (!loadError.equals(Detail.INSTANCE)) {
                                viewState.startGroup(-1536130124);
                                viewState.endGroup(false);
                                LogHolder.failUnmatchedBranch();
                                return null;
                            }
                            viewState.startGroup(-1536123896);
                            s2 = StringResources.string(com.fpink.capture.R.string.notes_operation_interrupted, viewState);
                            viewState.endGroup(false);
                        }
                        TextComposer.text(s2, null, ((TypeScale)viewState.consume(TypeScales.current)).errorColor, 0L, 0L, new ClickSpec(3), 0L, 0, false, 0, 0, null, viewState, 0, 0, 261114);
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object onRefresh = viewState.rememberedValue();
                        if (changed || onRefresh == empty) {
                            final NoteActionHandler refresh = new NoteActionHandler(0, viewModel, SearchViewModel.class, "refresh", "refresh()V", 0, (byte)22);
                            viewState.updateRememberedValue(refresh);
                            onRefresh = refresh;
                        }
                        // The retry button calls refresh on the view model and is disabled while a
                        // deletion is running.
                        ButtonComposer.textButton((Scope)onRefresh, null, !((NotesListUiState)stateHolder.getValue()).isDeleting, null, null, null, NotesContent.retryLabel, viewState, 805306368, 506);
                        viewState.endGroup(true);
                        viewState.endGroup(false);
                    }
                    else if (((NotesListUiState)stateHolder.getValue()).notes.isEmpty() && ((NotesListUiState)stateHolder.getValue()).isDeleting) {
                        viewState.startGroup(1828771750);
                        ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, 0.0f, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else if (((NotesListUiState)stateHolder.getValue()).notes.isEmpty()) {
                        viewState.startGroup(1828774232);
                        // The empty-state action depends on both ValueStates and the flags;
                        // changed() is used for the states and changedInstance() for the flags
                        // object.
                        final boolean changed = viewState.changed(valueState) | viewState.changedInstance(flags) | viewState.changed(valueState2);
                        Object onEmptyAction = viewState.rememberedValue();
                        if (changed || onEmptyAction == empty) {
                            onEmptyAction = new RefreshAction(flags, valueState, valueState2, (byte)1);
                            viewState.updateRememberedValue(onEmptyAction);
                        }
                        FilterBar.emptyState((Scope)onEmptyAction, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else if (((NotesListUiState)stateHolder.getValue()).getVisibleNotes().isEmpty()) {
                        viewState.startGroup(1828777543);
                        final boolean selectionActive = ((NotesListUiState)stateHolder.getValue()).isIdle();
                        final boolean changed = viewState.changedInstance(viewModel);
                        Object onClearFilters = viewState.rememberedValue();
                        if (changed || onClearFilters == empty) {
                            final NoteActionHandler clearFilters = new NoteActionHandler(0, viewModel, SearchViewModel.class, "clearFilters", "clearFilters()V", 0, (byte)23);
                            viewState.updateRememberedValue(clearFilters);
                            onClearFilters = clearFilters;
                        }
                        FilterBar.noMatches(selectionActive, (Scope)onClearFilters, viewState, 0);
                        viewState.endGroup(false);
                    }
                    else {
                        viewState.startGroup(1828782064);
                        // filteredNotes goes to the list as it is, while notes, taken from the
                        // same getVisibleNotes() source, is scanned below to build the category
                        // groups.
                        final List filteredNotes = ((NotesListUiState)stateHolder.getValue()).getVisibleNotes();
                        final Set selectedIds = ((NotesListUiState)stateHolder.getValue()).selectedIds;
                        final boolean selectionActive = ((NotesListUiState)stateHolder.getValue()).isIdle();
                        final boolean categoriesEnabled = ((NotesListUiState)stateHolder.getValue()).zettelkastenEnabled;
                        final NotesListUiState notesListUiState2 = (NotesListUiState)stateHolder.getValue();
                        final Iterable notes = notesListUiState2.getVisibleNotes();
                        final Set categoryFilter;
                        // With Zettelkasten disabled the filter is replaced by
                        // EmptyItems.INSTANCE, and an empty filter lets every category through the
                        // loop below.
                        if (notesListUiState2.zettelkastenEnabled) {
                            categoryFilter = notesListUiState2.categoryFilter;
                        }
                        else {
                            categoryFilter = EmptyItems.INSTANCE;
                        }
                        // Keep only the categories allowed by the active filter (an empty filter allows all).
                        final CategoryEntries entries = NoteCategory.entries;
                        // Categories are collected in the order of NoteCategory.entries, skipping
                        // any that a non-empty filter does not contain.
                        final ArrayList visibleCategories = new ArrayList<>();
                        entries.getClass();
                        final CategoryIterator categoryIterator = new CategoryIterator(entries, (byte)0);
                        while (categoryIterator.hasNext()) {
                            final Object next = categoryIterator.next();
                            final NoteCategory noteCategory = (NoteCategory)next;
                            if (!categoryFilter.isEmpty() && !categoryFilter.contains(noteCategory)) {
                                continue;
                            }
                            visibleCategories.add(next);
                        }
                        // collectionSizeOrDefault returns the size of a collection and 10 only for
                        // other iterables, so this list is presized to the number of visible
                        // categories.
                        final ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleCategories, 10));
                        final int size = visibleCategories.size();
                        int index = 0;
                        // For each kept category, the loop scans all visible notes and collects
                        // those whose category is the same object. Example: filter empty,
                        // categories A and B, notes with A, B and null give two groups of one note
                        // each, and the note with null appears in neither. Empty categories still
                        // get a group.
                        while (index < size) {
                            final Object entry = visibleCategories.get(index);
                            index++;
                            final NoteCategory noteCategory2 = (NoteCategory)entry;
                            final ArrayList notesInCategory = new ArrayList<>();
                            for (final Object note : notes) {
                                if (((Note)note).zettelkastenCategory == noteCategory2) {
                                    notesInCategory.add(note);
                                }
                            }
                            groups.add(new CategoryGroup(noteCategory2, notesInCategory));
                        }
                        // The category action is rebuilt when the state holder, the view model or
                        // the note callback changes, and all three are passed into CategoryAction.
                        final boolean actionChanged = viewState.changed(stateHolder) | viewState.changedInstance(viewModel) | viewState.changed(noteCallback);
                        Object onCategoryAction = viewState.rememberedValue();
                        if (actionChanged || onCategoryAction == empty) {
                            onCategoryAction = new CategoryAction(viewModel, noteCallback, stateHolder, (byte)16);
                            viewState.updateRememberedValue(onCategoryAction);
                        }
                        final CoroutineHolder coroutineHolder = (CoroutineHolder)onCategoryAction;
                        // The select callback is a TaskDispatcher bound to select(String) and
                        // depends only on the view model instance.
                        final boolean selectChanged = viewState.changedInstance(viewModel);
                        Object onSelect = viewState.rememberedValue();
                        if (selectChanged || onSelect == empty) {
                            final TaskDispatcher select = new TaskDispatcher(1, viewModel, SearchViewModel.class, "select", "select(Ljava/lang/String;)V", 0, (byte)12);
                            viewState.updateRememberedValue(select);
                            onSelect = select;
                        }
                        // The list receives both the flat filtered notes and the category groups,
                        // together with the selection, the isIdle() flag and whether categories
                        // are enabled.
                        FilterBar.notesList(filteredNotes, selectedIds, selectionActive, categoriesEnabled, groups, coroutineHolder, (CoroutineHolder)onSelect, viewState, 0);
                        viewState.endGroup(false);
                    }
                    // The first endGroup(true) closes the box node and the second closes the outer
                    // column node.
                    viewState.endGroup(true);
                    viewState.endGroup(true);
                }
                else {
                    viewState.skipToGroupEnd();
                }
                return unit;
            }
            case 0: {
                final ValueState cameraState = (ValueState)this.primaryState;
                final ValueState confirmState = (ValueState)this.secondaryState;
                final CameraViewModel cameraViewModel = (CameraViewModel)this.extension;
                final ValueState pendingState = (ValueState)this.tertiaryState;
                final Context context = (Context)this.context;
                final Callbacks callbacks = (Callbacks)this.settingsModel;
                final LayoutScope layoutScope2 = (LayoutScope)o;
                final ViewState viewState2 = (ViewState)o2;
                int j = (Integer)o3;
                // getClass() makes a null scope fail here with a NullPointerException.
                layoutScope2.getClass();
                if ((j & 0x6) == 0x0) {
                    j |= viewState2.changed(layoutScope2) ? 4 : 2;
                }
                if (viewState2.shouldExecute(j & 0x1, (j & 0x13) != 0x12)) {
                    // Scope padding followed by 16 on all sides is shared by the capture column
                    // and the result screen.
                    final AlignmentModifierSpec paddedModifier = CoroutineLauncher.paddingAll(CoroutineLauncher.padding(FillModifiers.fillMaxSize, layoutScope2), 16.0f);
                    // The capture view shows while there is no result and no error, unless the
                    // state is awaiting review and the confirm flag is true. For example,
                    // awaitingReview true with confirm false still shows capture, while any
                    // non-null error switches to the result branch.
                    if (((CameraUiState)cameraState.getValue()).result == null && ((CameraUiState)cameraState.getValue()).error == null && (!((CameraUiState)cameraState.getValue()).awaitingReview || !(Boolean)confirmState.getValue())) {
                        viewState2.startGroup(57974763);
                        // The capture column scrolls vertically and spaces its children by 12.
                        final AlignmentModifierSpec scrollModifier = Scopes.verticalScroll(paddedModifier, Scopes.rememberScrollState(viewState2), true);
                        final ColumnMeasure columnMeasure = Alignments.column(new Spacer(12.0f, true, new LogHolder((byte)3)), AlignmentSpec.start, viewState2, 6);
                        final int hashCode7 = Long.hashCode(viewState2.compoundKeyHash);
                        final LocalsMap locals = viewState2.currentLocals();
                        final AlignmentModifierSpec materialized = NodeSupport.materializeModifier(viewState2, scrollModifier);
                        Diagnostics.companion.getClass();
                        viewState2.startNode();
                        if (viewState2.inserting) {
                            viewState2.createNode(nodeFactory);
                        }
                        else {
                            viewState2.useNode();
                        }
                        Updater.set(AlignmentSpec.setMeasurePolicy, viewState2, columnMeasure);
                        Updater.set(AlignmentSpec.setResolvedCompositionLocals, viewState2, locals);
                        Updater.set(AlignmentSpec.setCompositeKeyHash, viewState2, hashCode7);
                        Updater.syncKeyHash(viewState2);
                        Updater.set(AlignmentSpec.setModifier, viewState2, materialized);
                        final CameraUiState cameraUiState = (CameraUiState)cameraState.getValue();
                        final boolean viewModelChanged = viewState2.changedInstance(cameraViewModel);
                        Object onSelectStrategy = viewState2.rememberedValue();
                        // The strategy picker's callback is bound to selectStrategy on the camera
                        // view model and depends only on that instance.
                        if (viewModelChanged || onSelectStrategy == empty) {
                            onSelectStrategy = new TaskDispatcher(1, cameraViewModel, CameraViewModel.class, "selectStrategy", "selectStrategy-b4g6NvU(Ljava/lang/String;)V", 0, (byte)4);
                            viewState2.updateRememberedValue(onSelectStrategy);
                        }
                        CaptureLayouts.strategyPicker(cameraUiState, (CoroutineHolder)onSelectStrategy, false, viewState2, 8, 4);
                        // Capture is allowed only when the state is not capturing, not busy, and
                        // the pending flag is false.
                        final boolean canCapture = !((CameraUiState)cameraState.getValue()).capturing && !((CameraUiState)cameraState.getValue()).busy && !(Boolean)pendingState.getValue();
                        // The capture action is rebuilt when the pending state, view model,
                        // context or callbacks change; it also receives confirmState.
                        final boolean captureChanged = viewState2.changed(pendingState) | viewState2.changedInstance(cameraViewModel) | viewState2.changedInstance(context) | viewState2.changedInstance(callbacks);
                        Object onCapture = viewState2.rememberedValue();
                        if (captureChanged || onCapture == empty) {
                            onCapture = new CaptureAction(cameraViewModel, context, callbacks, pendingState, confirmState);
                            viewState2.updateRememberedValue(onCapture);
                        }
                        // The camera icon button uses the ic_camera drawable and the take_photo
                        // string, and its enabled state follows canCapture.
                        CameraButton.iconButton(com.fpink.capture.R.drawable.ic_camera, com.fpink.capture.R.string.take_photo, null, canCapture, true, (Scope)onCapture, viewState2, 24576, 4);
                        // A spinner is added under the button only while capturing; both cases
                        // share the endGroup(false) below.
                        if (((CameraUiState)cameraState.getValue()).capturing) {
                            viewState2.startGroup(-1820795004);
                            ProgressIndicator.circular(null, 0L, 0.0f, 0L, 0, 0.0f, viewState2, 0);
                        }
                        else {
                            viewState2.startGroup(-610044327);
                        }
                        viewState2.endGroup(false);
                        // endGroup(true) closes the capture column node and endGroup(false) closes
                        // the capture group.
                        viewState2.endGroup(true);
                        viewState2.endGroup(false);
                    }
                    else {
                        viewState2.startGroup(55189692);
                        // True when neither error nor result is set, so the result branch was
                        // reached only because the state is awaiting review with confirm set.
                        final boolean onlyReview = ((CameraUiState)cameraState.getValue()).error == null && ((CameraUiState)cameraState.getValue()).result == null;
                        final Object remembered = viewState2.rememberedValue();
                        SnackbarState snackbarState;
                        // The snackbar state is created only when the slot is empty and then read
                        // back as is, so the same instance is kept across recompositions.
                        if (remembered == empty) {
                            snackbarState = new SnackbarState();
                            viewState2.updateRememberedValue(snackbarState);
                        }
                        else {
                            snackbarState = (SnackbarState)remembered;
                        }
                        final ContentLambda snackbarContent;
                        // Snackbar content is built only in the review-only case; with a result or
                        // an error the result screen gets null for it.
                        if (onlyReview) {
                            viewState2.startGroup(55475791);
                            snackbarContent = CoroutineLauncher.composableLambda(1883608839, new LambdaRunner(snackbarState, cameraState, (byte)3), viewState2);
                            viewState2.endGroup(false);
                        }
                        else {
                            viewState2.startGroup(55579207);
                            viewState2.endGroup(false);
                            snackbarContent = null;
                        }
                        // The result screen receives three content lambdas with fixed keys, two
                        // RowAction variants and one TextAction that shares the snackbar state,
                        // plus the optional snackbar content.
                        CaptureLayouts.resultScreen(paddedModifier, CoroutineLauncher.composableLambda(-384086651, new RowAction(cameraViewModel, cameraState, (byte)0), viewState2), CoroutineLauncher.composableLambda(-1206312479, new TextAction(cameraViewModel, snackbarState, cameraState, (byte)1), viewState2), CoroutineLauncher.composableLambda(-1734496761, new RowAction(cameraViewModel, cameraState, (byte)1), viewState2), snackbarContent, viewState2, 3504);
                        viewState2.endGroup(false);
                    }
                }
                else {
                    viewState2.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final SearchViewModel viewModel = (SearchViewModel)this.extension;
                final ValueState primaryValue = (ValueState)this.primaryState;
                final Callbacks callbacks = (Callbacks)this.settingsModel;
                final ValueState secondaryValue = (ValueState)this.secondaryState;
                // In this branch context holds the String text, which is both a change input and
                // an argument of SelectionAction.
                final String text = (String)this.context;
                final StateValue stateHolder = (StateValue)this.tertiaryState;
                final ActionScope actionScope = (ActionScope)o;
                final ViewState viewState3 = (ViewState)o2;
                final int flags = (Integer)o3;
                // getClass() makes a null ActionScope fail here with a NullPointerException.
                actionScope.getClass();
                // This branch does not fill in change bits for the scope; it compares the bits
                // under 0x11 with 0x10, so incoming 0x10 gives false and 0x11 gives true.
                if (viewState3.shouldExecute(flags & 0x1, (flags & 0x11) != 0x10)) {
                    // The button is enabled only when the notes state is idle and its notes list
                    // is non-empty.
                    final boolean enabled = ((NotesListUiState)stateHolder.getValue()).isIdle() && !((NotesListUiState)stateHolder.getValue()).notes.isEmpty();
                    final ContentLambda icon = NotesContent.selectActionIcon;
                    // The click action is rebuilt when either ValueState, the view model, the
                    // callbacks or the text changes.
                    final boolean changed = viewState3.changed(primaryValue) | viewState3.changedInstance(viewModel) | viewState3.changedInstance(callbacks) | viewState3.changed(secondaryValue) | viewState3.changed(text);
                    Object onClick = viewState3.rememberedValue();
                    if (changed || onClick == empty) {
                        onClick = new SelectionAction(primaryValue, viewModel, callbacks, text, secondaryValue, (byte)1);
                        viewState3.updateRememberedValue(onClick);
                    }
                    // The action icon comes from NotesContent.selectActionIcon, and the remembered
                    // SelectionAction is its click handler.
                    TopBarActions.iconButton(icon, (Scope)onClick, null, enabled, null, null, viewState3, 6, 476);
                }
                else {
                    viewState3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
