// Stand-in for androidx.compose.material3.Switch and Checkbox: onCheckedChange (Function1) gets
// the new checked state.
package unnamed;

public final class SwitchComposer {
    public static void toggle(boolean checked, Object onCheckedChange, AlignmentModifierSpec modifier, boolean enabled, Object colors, ViewState composer, int changed) {
        // colors is ignored here, whereas Material3 Switch draws its track and thumb with it.
        ViewState.Node node = composer.emitNode(ViewState.Node.SWITCH);
        node.modifier = modifier;
        node.checked = checked;
        node.enabled = enabled;
        node.onValueChange = onCheckedChange;
        composer.endNode();
    }

    public static void checkbox(boolean checked, Object onCheckedChange, AlignmentModifierSpec modifier, boolean enabled, ViewState composer, int changed) {
        ViewState.Node node = composer.emitNode(ViewState.Node.CHECKBOX);
        node.modifier = modifier;
        node.checked = checked;
        node.enabled = enabled;
        node.onValueChange = onCheckedChange;
        composer.endNode();
    }
}
