package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws the content node and then the handles, with every input captured at construction.
 */
public final class SurfaceContentLambda implements Function2 {
    public final TextFieldSelectionManager selectionManager;
    public final LegacyTextFieldState fieldState;
    public final boolean handlesEnabled;
    public final EditorValue value;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Function1 onChange;
    public final OffsetMapping transformation;
    public final TextFieldScrollerPosition scrollState;
    public final ImeOptions actions;
    public final Brush brush;
    public final int flags;

    public SurfaceContentLambda(TextFieldSelectionManager selectionManager, LegacyTextFieldState fieldState, boolean handlesEnabled, EditorValue value, kotlinx.coroutines.CoroutineScope scope, Function1 onChange, OffsetMapping transformation, TextFieldScrollerPosition scrollState, ImeOptions actions, Brush brush, int flags) {
        this.selectionManager = selectionManager;
        this.fieldState = fieldState;
        this.handlesEnabled = handlesEnabled;
        this.value = value;
        this.scope = scope;
        this.onChange = onChange;
        this.transformation = transformation;
        this.scrollState = scrollState;
        this.actions = actions;
        this.brush = brush;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ViewState composer = (ViewState) o;
        int changed = (Integer) o1;
        boolean showHandle = true;
        // The body runs only when composer.shouldExecute accepts the changed bits. Otherwise
        // composer.skipToGroupEnd() is called and nothing is emitted.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            LegacyTextFieldState state = fieldState;
            TextFieldSelectionManager manager = selectionManager;
            CoreTextFieldMeasurePolicy policy = new CoreTextFieldMeasurePolicy(state, manager, value, scope, onChange, transformation, scrollState, actions, brush, flags);
            int compositeKey = Long.hashCode(composer.compoundKeyHash);
            LocalsMap locals = composer.currentLocals();
            AlignmentModifierSpec modifier = NodeSupport.materializeModifier(composer, ModifierRoot.EMPTY);
            Diagnostics.companion.getClass();
            composer.startReusableNode();
            // While inserting, a new node is created via createNode. Otherwise the existing node is
            // reused via useNode.
            if (composer.inserting) {
                composer.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(AlignmentSpec.SET_MEASURE_RULES, composer, policy);
            NodeUpdater.set(AlignmentSpec.SET_LOCALS, composer, locals);
            Integer key = compositeKey;
            NodeUpdater.set(AlignmentSpec.SET_KEY_HASH, composer, key);
            NodeUpdater.updateKeyHash(composer);
            NodeUpdater.set(AlignmentSpec.SET_MODIFIER, composer, modifier);
            composer.endNode();
            HandleState handleState = state.getHandleState();
            HandleState none = HandleState.None;
            boolean enabled = handlesEnabled;
            // A handle shows only for a state other than None, non-null coordinates whose isAttached()
            // holds, and handlesEnabled.
            if (handleState != none && state.getLayoutCoordinates() != null) {
                LayoutCoordinates coordinates = state.getLayoutCoordinates();
                // The coordinates are read a second time here, so a null from that read throws.
                coordinates.getClass();
                if (!coordinates.isAttached() || !enabled) {
                    showHandle = false;
                }
            } else {
                showHandle = false;
            }
            CoreTextFieldKt.SelectionToolbarAndHandles(manager, showHandle, composer, 0);
            // Each branch opens a group under its own key and closes it with endReplaceGroup(), so the
            // group structure stays balanced in both branches.
            if (state.getHandleState() == HandleState.Cursor && enabled) {
                composer.startReplaceGroup(-713510518);
                CoreTextFieldKt.TextFieldCursorHandle(manager, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-713433638);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
