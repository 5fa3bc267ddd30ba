/*
 * Every method is an empty default, so a route that calls one its host does not override does
 * nothing and reports nothing. The list arguments carry note ids.
 */
package unnamed;

import java.util.List;

/**
 * The navigation callbacks the screens hand to their actions: open a note, capture, settings,
 * categories, export the selection, review recognised notes, go back. The host activity
 * implements the ones its routes need; the others do nothing.
 */
public interface Callbacks {
    default void openNote(final String id) {
    }

    default void capture() {
    }

    default void openSettings() {
    }

    default void openCategories() {
    }

    default void export(final List<String> ids) {
    }

    default void review(final List<String> noteIds) {
    }

    default void back() {
    }
}
