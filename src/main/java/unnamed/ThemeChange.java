/*
 * An immutable pair of a mode and a revision; it defines no equals, so two changes compare by
 * identity even with equal values.
 */
package unnamed;

/**
 * A theme mode change, numbered by the store's revision.
 */
public final class ThemeChange {
    public final ThemeMode mode;
    public final int revision;

    public ThemeChange(ThemeMode mode, int revision) {
        this.mode = mode;
        this.revision = revision;
    }
}
