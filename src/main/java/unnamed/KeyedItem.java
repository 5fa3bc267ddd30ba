/*
 * Holds one key, fixed at construction; the class is open for subclassing.
 */
package unnamed;

/**
 * An item with a key that breaks ties in SortComparator mode 9 (the original index of a scored
 * search entry).
 */
public class KeyedItem {
    public final Object key;

    public KeyedItem(Object key) {
        this.key = key;
    }
}
