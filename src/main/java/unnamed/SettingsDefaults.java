package unnamed;

/**
 * The initial value a SettingsStore starts from.
 */
public final class SettingsDefaults {
    public static final SettingsDefaults DEFAULT = new SettingsDefaults();
}
