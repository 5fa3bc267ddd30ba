/*
 * Holds one replaceable value; volatile makes a write visible to reads on other threads.
 */
package unnamed;

/**
 * A settings value that starts from its defaults and can be replaced.
 */
public final class SettingsStore {
    public volatile Object value;

    public SettingsStore(Object initial) {
        this.value = initial;
    }
}
