// The settings screen's header and its categories button label (ComposableSingletons).
package unnamed;

public final class SettingsContent {
    public static final ContentLambda zettelkastenButtonLabel = ContentLambda.text(-1468531470, "Edit categories");

    /**
     * The settings screen's header: a Back button and the title, then the appearance choice (one
     * radio row per ThemeMode, the actions' current mode selected); choosing one calls
     * onThemeMode with it.
     */
    public static void settingsHeader(SettingsActions actions, CoroutineHolder onThemeMode, ViewState composer, int changed) {
        composer.startRestartGroup(-1240371005);
        composer.emitNode(ViewState.Node.ROW);
        final Scope back = () -> {
            actions.back();
            return kotlin.Unit.INSTANCE;
        };
        ButtonComposer.textButton(back, null, true, null, null, null, ContentLambda.text(-1240371006, "Back"), composer, 805306368, 510);
        TextComposer.text("Settings", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.consume(LocalTypography.current)).titleStyle, composer, 0, 0, 131070);
        composer.endNode();
        TextComposer.text("Appearance", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.consume(LocalTypography.current)).titleStyle, composer, 0, 0, 131070);
        final ThemeMode current = actions.themeMode();
        for (final ThemeMode mode : ThemeMode.values()) {
            composer.startGroup(mode.ordinal());
            composer.emitNode(ViewState.Node.ROW);
            final Scope choose = () -> onThemeMode.invoke(mode);
            SelectionWorker.radioOption(mode == current, choose, null, true, null, composer, 0, 52);
            TextComposer.text(mode == ThemeMode.SYSTEM ? "Follow system" : mode == ThemeMode.LIGHT ? "Light" : "Dark", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.endNode();
            composer.endGroup(false);
        }
        composer.endRestartGroup();
    }
}
