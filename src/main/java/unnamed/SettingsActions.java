package unnamed;

/**
 * What the settings screen's header offers: going back, and the appearance (theme mode) it shows
 * as selected. The header's callback gets the ThemeMode chosen.
 */
public interface SettingsActions {
    void back();

    ThemeMode themeMode();
}
