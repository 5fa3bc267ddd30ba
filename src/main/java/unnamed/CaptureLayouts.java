// The capture screen's layout composables: the strategy picker (one radio option per recognition
// strategy) and the result screen (Scaffold with a snackbar host around a column of the three
// slots).
package unnamed;

/**
 * Both composables emit one column and close it with endNode. Every node between emitNode and
 * endNode becomes a child of that column.
 */
public final class CaptureLayouts {
    /**
     * Emits one radio per strategy, in list order. An option is checked when its value equals
     * state.strategy, so none is checked while the strategy is null.
     */
    public static void strategyPicker(CameraUiState state, CoroutineHolder onSelect, boolean enabled, ViewState composer, int changed, int defaults) {
        ViewState.Node column = composer.emitNode(ViewState.Node.COLUMN);
        composer.leafNode(ViewState.Node.TEXT).text = "Recognition";
        for (final AllowedHosts strategy : state.strategies) {
            ViewState.Node option = composer.leafNode(ViewState.Node.RADIO);
            option.text = title(strategy.value);
            option.checked = strategy.value.equals(state.strategy);
            // The options are disabled while recognition is processing.
            option.enabled = !state.processing;
            // The final copy lets the lambda capture the callback.
            final CoroutineHolder select = onSelect;
            // The click passes the AllowedHosts entry itself, not its value string.
            option.onClick = (Scope)() -> select.invoke(strategy);
        }
        composer.endNode();
    }

    static String title(String id) {
        // Only "local" gets a readable title; any other id is shown as it stands.
        return "local".equals(id) ? "On-device recognition" : id;
    }

    /**
     * Invokes header, message and actions in that order, each with a null first argument and
     * changed 0. The snackbar slot is invoked only when it is not null.
     */
    public static void resultScreen(AlignmentModifierSpec modifier, ContentLambda header, ContentLambda message, ContentLambda actions, ContentLambda snackbar, ViewState composer, int changed) {
        ViewState.Node column = composer.emitNode(ViewState.Node.COLUMN);
        column.modifier = modifier;
        header.invoke(null, composer, 0);
        message.invoke(null, composer, 0);
        actions.invoke(null, composer, 0);
        if (snackbar != null) {
            snackbar.invoke(null, composer, 0);
        }
        composer.endNode();
    }
}
