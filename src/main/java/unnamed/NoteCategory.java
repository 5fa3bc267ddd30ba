/*
 * Declaration order is display order and fixes NoteCategoryDefaults; entries wraps values() once,
 * when the class loads.
 */
package unnamed;

/**
 * Zettelkasten category of a note (com.fpink.core.model.ZettelkastenCategory), in display order.
 */
public enum NoteCategory {
    FLEETING,
    LITERATURE,
    PERMANENT;

    public static final CategoryEntries entries = new CategoryEntries(values());
}
