/*
 * Immutable snapshot of the theme store, built whole by the constructor. copy$default derives a
 * new snapshot from an old one, choosing each field by a bit mask and always carrying access over.
 */
package unnamed;

/**
 * State of the theme store: the chosen mode, whether it is locked, whether a change waits to be
 * saved, the last error and the access mode.
 */
public final class ThemeStoreState {
    public final ThemeMode themeMode;
    public final boolean locked;
    public final boolean pending;
    public final String error;
    public final AccessMode access;

    public ThemeStoreState(ThemeMode themeMode, boolean locked, boolean pending, String error, AccessMode access) {
        this.themeMode = themeMode;
        this.locked = locked;
        this.pending = pending;
        this.error = error;
        this.access = access;
    }

    /**
     * A set mask bit i keeps field i; access is always kept.
     */
    public static ThemeStoreState copy$default(ThemeStoreState s, ThemeMode themeMode, boolean locked, boolean pending, String error, int mask) {
        // Example: mask 5 sets bits 1 and 4, so themeMode and pending come from s, while locked
        // and error come from the arguments. Mask 0 takes all four from the arguments.
        return new ThemeStoreState((mask & 1) != 0 ? s.themeMode : themeMode, (mask & 2) != 0 ? s.locked : locked, (mask & 4) != 0 ? s.pending : pending, (mask & 8) != 0 ? s.error : error, s.access);
    }
}
