// Stand-in for androidx.compose.foundation.lazy (LazyListScope item/items content and keys) and
// androidx.compose.runtime ComposableLambda, as the notes list (SectionedListFilter) builds them.
package unnamed;

/** LazyListInterval: key and content-type lookups by index, and the item content. */
public final class IntervalEntry {
    public final Object key;
    public final Object type;
    public final ComposableBlock item;
    public final byte kind;
    public final boolean sticky;

    public IntervalEntry(Object key, Object type, ComposableBlock item, byte kind, boolean sticky) {
        this.key = key;
        this.type = type;
        this.item = item;
        this.kind = kind;
        this.sticky = sticky;
    }
}
