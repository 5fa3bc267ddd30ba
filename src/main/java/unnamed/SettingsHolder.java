/*
 * Owns one settings store, created from SettingsDefaults.DEFAULT when the holder is built.
 */
package unnamed;

public final class SettingsHolder {
    public final SettingsStore settings = new SettingsStore(SettingsDefaults.DEFAULT);
}
