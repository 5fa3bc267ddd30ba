// Stand-in for androidx.compose.material3's SelectableChip (FilterChip): a checkable chip node
// whose content is the project's chip content (IconLabelContent: leading icon and label); the
// node's text is the label's text, its click runs onClick.
package unnamed;

public final class SelectableItems {
    private SelectableItems() {
    }

    public static void item(boolean selected, AlignmentModifierSpec modifier, NoArgFunction onClick, boolean enabled, ComposableBody label, StyleSpec labelTextStyle, SuspendFunction2 leadingIcon, BorderSpec shape, ColorSpec colors, ElevationSpec elevation, StrokeSpec border, float minHeight, ContentPadding paddingValues, ViewState composer, int changed, int changed1) {
        composer.startRestartGroup(-1497100536);
        ViewState.Node node = composer.emitNode(ViewState.Node.CHECKBOX);
        node.modifier = modifier;
        node.checked = selected;
        node.enabled = enabled;
        node.onClick = onClick;
        ComposableContent content = (c, ch) -> label.invoke(c, ch);
        // labelTextStyle, shape, colors, elevation and border are never used, so none of them
        // changes the node, unlike the library's chip.
        new IconLabelContent(minHeight, paddingValues == null ? ContentPadding.ZERO : paddingValues, leadingIcon, 0L, content, 0L).invoke(composer, 0);
        node.text = node.allText();
        composer.endNode();
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updater = new NotesListScreenInvoker(selected, modifier, onClick, enabled, label, labelTextStyle, leadingIcon, shape, colors, elevation, border, minHeight, paddingValues, changed, changed1);
        }
    }
}
