/*
 * An immutable snapshot of the note editor: the note, its edited text and ink colour with their
 * errors, and flags for loading, saving, unsaved changes and deletion. New states come from the
 * static copy, which takes each field from the old state or from an argument according to a bit
 * mask.
 */
package unnamed;

/**
 * State of the note detail editor (ThemeViewModel): the loaded note, the edited text and ink colour,
 * and the load, save and delete flags.
 */
public final class ThemeState {
    public final Note note;
    public final boolean loading;
    public final String error;
    public final String text;
    public final String inkColorHex;
    public final boolean colorEdited;
    public final String colorError;
    public final boolean saving;
    public final boolean dirty;
    public final boolean enabled;
    public final boolean deleted;

    public ThemeState(Note note, boolean loading, String error, String text, String inkColorHex, boolean colorEdited, String colorError, boolean saving, boolean dirty, boolean enabled, boolean deleted) {
        this.note = note;
        this.loading = loading;
        this.error = error;
        this.text = text;
        this.inkColorHex = inkColorHex;
        this.colorEdited = colorEdited;
        this.colorError = colorError;
        this.saving = saving;
        this.dirty = dirty;
        this.enabled = enabled;
        this.deleted = deleted;
    }

    /**
     * A set mask bit i keeps field i. Field 10 takes no value: a clear bit 10 marks the note deleted.
     */
    public static ThemeState copy(ThemeState s, Note note, boolean loading, String error, String text, String inkColorHex, boolean colorEdited, String colorError, boolean saving, boolean dirty, boolean enabled, int mask) {
        // Example: mask 2047 (bits 0 to 10 set) returns an equal copy, and mask 1023 changes
        // nothing except deleted, which becomes true. Mask 1791 (all bits but 8) takes dirty from
        // the argument and keeps everything else.
        return new ThemeState((mask & 1) != 0 ? s.note : note, (mask & 2) != 0 ? s.loading : loading, (mask & 4) != 0 ? s.error : error, (mask & 8) != 0 ? s.text : text, (mask & 16) != 0 ? s.inkColorHex : inkColorHex, (mask & 32) != 0 ? s.colorEdited : colorEdited, (mask & 64) != 0 ? s.colorError : colorError, (mask & 128) != 0 ? s.saving : saving, (mask & 256) != 0 ? s.dirty : dirty, (mask & 512) != 0 ? s.enabled : enabled, (mask & 1024) != 0 ? s.deleted : true);
    }
}
