// Stand-in for androidx.compose.foundation.lazy (LazyListScope item/items content and keys) and
// androidx.compose.runtime ComposableLambda, as the notes list (SectionedListFilter) builds them.
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** items(list, contentType): the content type of the item at an index; the notes list gives none. */
public final class ItemTypeFactory implements Function1 {
    public final List items;
    public final byte kind;

    public ItemTypeFactory(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
