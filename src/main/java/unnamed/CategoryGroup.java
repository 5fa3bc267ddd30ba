/*
 * Both fields are typed Object, so readers must cast them. toString prints a pair-like "(category,
 * notes)".
 */
package unnamed;

import java.util.List;

/**
 * One section of the grouped notes list: a category and its notes, in list order.
 */
public final class CategoryGroup {
    public final Object first;
    public final Object second;

    public CategoryGroup(final NoteCategory category, final List notes) {
        this.first = category;
        this.second = notes;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
