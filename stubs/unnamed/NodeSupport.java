// Stand-in for androidx.compose.ui.materializeModifier.
package unnamed;

public final class NodeSupport {
    public static AlignmentModifierSpec materializeModifier(ViewState composer, AlignmentModifierSpec modifier) {
        // Returns modifier as is, while Compose's materializeModifier expands composed elements.
        return modifier;
    }
}
