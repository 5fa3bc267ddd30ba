package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws the content node and then the handles, with every input captured at construction.
 */
public final class SurfaceContentLambda implements Function2 {
    public final f03 fieldState;
    public final ed1 selectionManager;
    public final boolean handlesEnabled;
    public final qc3 layoutState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Function1 onChange;
    public final o03 transformation;
    public final sw1 scrollState;
    public final nc0 actions;
    public final il brush;
    public final int flags;

    public SurfaceContentLambda(f03 fieldState, ed1 selectionManager, boolean handlesEnabled, qc3 layoutState, kotlinx.coroutines.CoroutineScope scope, Function1 onChange, o03 transformation, sw1 scrollState, nc0 actions, il brush, int flags) {
        this.fieldState = fieldState;
        this.selectionManager = selectionManager;
        this.handlesEnabled = handlesEnabled;
        this.layoutState = layoutState;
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
        // The body runs only when composer.N accepts the changed bits. Otherwise composer.Q() is
        // called and nothing is emitted.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            ed1 manager = selectionManager;
            f03 state = fieldState;
            r50 policy = new r50(manager, state, layoutState, scope, onChange, transformation, scrollState, actions, brush, flags);
            int compositeKey = Long.hashCode(composer.T);
            LocalsMap locals = composer.l();
            AlignmentModifierSpec modifier = NodeSupport.materializeModifier(composer, ModifierRoot.EMPTY);
            Diagnostics.companion.getClass();
            composer.Y();
            // When S is set, a new node is created via k. Otherwise the existing node is reused
            // via i0.
            if (composer.S) {
                composer.k(NodeFactories.CONSTRUCTOR);
            } else {
                composer.i0();
            }
            NodeUpdater.set(AlignmentSpec.SET_MEASURE_RULES, composer, policy);
            NodeUpdater.set(AlignmentSpec.SET_LOCALS, composer, locals);
            Integer key = compositeKey;
            NodeUpdater.set(AlignmentSpec.SET_KEY_HASH, composer, key);
            NodeUpdater.updateKeyHash(composer);
            NodeUpdater.set(AlignmentSpec.SET_MODIFIER, composer, modifier);
            composer.p(true);
            fx0 handleState = manager.a();
            fx0 none = fx0.None;
            boolean enabled = handlesEnabled;
            // A handle shows only for a state other than None, non-null coordinates for which w()
            // holds, and handlesEnabled.
            if (handleState != none && manager.c() != null) {
                p91 coordinates = manager.c();
                // c() is called a second time here, so a null from that call throws.
                coordinates.getClass();
                if (!coordinates.w() || !enabled) {
                    showHandle = false;
                }
            } else {
                showHandle = false;
            }
            y2.e(state, showHandle, composer, 0);
            // Each branch opens a group under its own key and closes it with p(false), so the
            // group structure stays balanced in both branches.
            if (manager.a() == fx0.Cursor && enabled) {
                composer.V(-713510518);
                y2.h(state, composer, 0);
                composer.p(false);
            } else {
                composer.V(-713433638);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
