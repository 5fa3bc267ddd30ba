/*
 * Renders one of two parts of a notes screen, chosen by kind: the default kind draws a done
 * button, and kind 0 draws the body inside the given padding. Both read NotesScreenState from the
 * shared uiState holder. Both call NotesViewModel through member references that are remembered
 * and rebuilt only when the view model instance changes. The body shows a progress indicator while
 * loading, the notes editor when items exist, and otherwise a message with a retry button.
 */
package unnamed;

public final class NotesScreenContent implements ContentBlock {
    /**
     * Selects the branch in invoke; any value other than 0 draws the done button.
     */
    public final byte kind;
    public final NotesViewModel viewModel;
    public final MutableStateHolder uiState;

    public NotesScreenContent(final NotesViewModel viewModel, final MutableStateHolder uiState, final byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final byte kind = this.kind;
        final kotlin.Unit a = UnitValue.INSTANCE;
        final EmptyValue empty = SlotMarkers.EMPTY;
        final StateValue uiState = this.uiState;
        switch (kind) {
            default: {
                final ViewState state = (ViewState)o2;
                final int intValue = (int)o3;
                // b is true when bits 0x11 of the flags equal 0x10. shouldRun receives its
                // negation, and when it returns false the content is skipped through skipRest.
                final boolean b = (intValue & 0x11) == 0x10;
                if (state.shouldRun(intValue & 0x1, !b)) {
                    final NotesViewModel viewModel = this.viewModel;
                    final boolean changed = state.instanceChanged(viewModel);
                    Object action = state.remembered();
                    // The onDone reference is created once and stored. It is recreated only when a
                    // different view model instance is seen.
                    if (changed || action == empty) {
                        action = new NoteActionHandler(0, viewModel, NotesViewModel.class, "onDone", "onDone()V", 0, (byte)1);
                        state.storeRemembered(action);
                    }
                    // The button is enabled only when there are items and neither loading nor
                    // submitting is set; for example, items present while submitting disables it.
                    UiFunctions.button((NoArgFunction)(MemberReference)action, null, ((NotesScreenState)uiState.getValue()).items.isEmpty() ^ true && !((NotesScreenState)uiState.getValue()).loading && !((NotesScreenState)uiState.getValue()).submitting, null, null, null, ComposableContents.DONE_CONTENT, state, 805306368, 506);
                    break;
                }
                state.skipRest();
                break;
            }
            case 0: {
                final ContentPadding padding = (ContentPadding)o;
                final ViewState state2 = (ViewState)o2;
                final int intValue2 = (int)o3;
                int n = intValue2;
                // When bits 0x6 hold no change information, padding is compared with its previous
                // value and 4 (changed) or 2 (same) is merged into the flags.
                if ((intValue2 & 0x6) == 0x0) {
                    n = (intValue2 | (state2.valueChanged(padding) ? 4 : 2));
                }
                // Skipping is considered only when bits 0x13 equal 0x12, that is, when padding is
                // reported unchanged; shouldRun then makes the final decision.
                final boolean b2 = (n & 0x13) == 0x12;
                if (state2.shouldRun(n & 0x1, !b2)) {
                    final AlignmentModifierSpec modifier = UiHelpers.padding(FillModifiers.FILL_MAX_SIZE, padding);
                    final BoxSpec boxRules = BoxLayouts.boxRules(AlignmentSpec.CENTER, false);
                    // The key hash, current locals and materialized modifier are gathered before
                    // startNode. They are then applied to the node through NodeUpdater, together
                    // with the measure rules, in a fixed order.
                    final int keyHash = Long.hashCode(state2.keyHash);
                    final LocalsMap locals = state2.currentLocals();
                    final AlignmentModifierSpec materialized = NodeSupport.materializeModifier(state2, modifier);
                    state2.startNode();
                    // A new layout node is created while inserting; otherwise the existing node is
                    // reused.
                    if (state2.isInserting) {
                        state2.createNode(NodeFactories.LAYOUT_NODE);
                    }
                    else {
                        state2.useNode();
                    }
                    NodeUpdater.set(AlignmentSpec.SET_MEASURE_RULES, state2, boxRules);
                    NodeUpdater.set(AlignmentSpec.SET_LOCALS, state2, locals);
                    NodeUpdater.set(AlignmentSpec.SET_KEY_HASH, state2, keyHash);
                    NodeUpdater.updateKeyHash(state2);
                    NodeUpdater.set(AlignmentSpec.SET_MODIFIER, state2, materialized);
                    // Each of the three states opens its own keyed group, so switching between
                    // loading, editor and empty content never reuses another state's slots.
                    if (((NotesScreenState)uiState.getValue()).loading) {
                        state2.beginGroup(2073480044);
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, state2, 0);
                        state2.endGroup(false);
                    }
                    else {
                        if (!((NotesScreenState)uiState.getValue()).items.isEmpty()) {
                            state2.beginGroup(2073501936);
                            final NotesScreenState notesScreenState = (NotesScreenState)uiState.getValue();
                            final NotesViewModel viewModel2 = this.viewModel;
                            final boolean changed2 = state2.instanceChanged(viewModel2);
                            Object textAction = state2.remembered();
                            // The onTextChanged reference is remembered the same way as the done
                            // action and rebuilt when the view model changes.
                            if (changed2 || textAction == empty) {
                                textAction = new BiRepositoryAction(2, viewModel2, NotesViewModel.class, "onTextChanged", "onTextChanged(Ljava/lang/String;Ljava/lang/String;)V", 0, (byte)0);
                                state2.storeRemembered(textAction);
                            }
                            ReviewContent.notesEditor(notesScreenState, (SuspendFunction2)(MemberReference)textAction, state2, 8);
                            state2.endGroup(false);
                        }
                        else {
                            state2.beginGroup(-146542266);
                            final AlignmentModifierSpec padded = UiHelpers.paddingAll(ModifierRoot.EMPTY, 32.0f);
                            final HorizontalAlignment horizontal = AlignmentSpec.CENTER_HORIZONTALLY;
                            final ColumnMeasure columnRules = ColumnLayouts.columnRules(new SpacedArrangement(12.0f, true, new LogHolder((byte)3)), horizontal, state2, 54);
                            final int keyHash2 = Long.hashCode(state2.keyHash);
                            final LocalsMap locals2 = state2.currentLocals();
                            final AlignmentModifierSpec materialized2 = NodeSupport.materializeModifier(state2, padded);
                            state2.startNode();
                            if (state2.isInserting) {
                                state2.createNode(NodeFactories.LAYOUT_NODE);
                            }
                            else {
                                state2.useNode();
                            }
                            NodeUpdater.set(AlignmentSpec.SET_MEASURE_RULES, state2, columnRules);
                            NodeUpdater.set(AlignmentSpec.SET_LOCALS, state2, locals2);
                            NodeUpdater.set(AlignmentSpec.SET_KEY_HASH, state2, keyHash2);
                            NodeUpdater.updateKeyHash(state2);
                            NodeUpdater.set(AlignmentSpec.SET_MODIFIER, state2, materialized2);
                            // The error message takes priority, and the review_notes_missing
                            // string resource is shown when none is set. Each choice opens its own
                            // group, and both are closed by the same endGroup call.
                            String string = ((NotesScreenState)uiState.getValue()).errorMessage;
                            if (string != null) {
                                state2.beginGroup(-521574684);
                            }
                            else {
                                state2.beginGroup(-521574219);
                                string = StringResources.string(com.fpink.capture.R.string.review_notes_missing, state2);
                            }
                            state2.endGroup(false);
                            TextViews.text(string, null, ((ColorPalette)state2.readLocal(ColorLocals.COLOR_PALETTE)).messageColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, state2, 0, 0, 262138);
                            final NotesViewModel viewModel3 = this.viewModel;
                            final boolean changed3 = state2.instanceChanged(viewModel3);
                            Object retryAction = state2.remembered();
                            if (changed3 || retryAction == empty) {
                                // retry is remembered and rebuilt on view model change, the same
                                // way as the other actions.
                                retryAction = new NoteActionHandler(0, viewModel3, NotesViewModel.class, "retry", "retry()V", 0, (byte)2);
                                state2.storeRemembered(retryAction);
                            }
                            UiFunctions.button((NoArgFunction)(MemberReference)retryAction, null, false, null, null, null, ComposableContents.RETRY_CONTENT, state2, 805306368, 510);
                            // This closes the column node; the next call closes the empty-state
                            // group.
                            state2.endGroup(true);
                            state2.endGroup(false);
                        }
                    }
                    // Closes the box node opened by startNode above.
                    state2.endGroup(true);
                    break;
                }
                state2.skipRest();
                break;
            }
        }
        return a;
    }
}
