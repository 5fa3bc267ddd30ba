/*
 * Resolves to FLEETING; reordering NoteCategory changes the default.
 */
package unnamed;

/**
 * The category a note gets when none is stored: the first Zettelkasten category.
 */
public final class NoteCategoryDefaults {
    public static final NoteCategory DEFAULT = NoteCategory.values()[0];
}
