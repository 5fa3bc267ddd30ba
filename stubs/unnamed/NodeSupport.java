// Stand-in for androidx.compose.ui.materializeModifier, and the settings screen's header.
package unnamed;

public final class NodeSupport {
    public static AlignmentModifierSpec materializeModifier(ViewState composer, AlignmentModifierSpec modifier) {
        return modifier;
    }
}
