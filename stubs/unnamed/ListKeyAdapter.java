// Stand-in for androidx.compose.foundation.lazy (LazyListScope item/items content and keys) and
// androidx.compose.runtime ComposableLambda, as the notes list (SectionedListFilter) builds them.
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** items(list, key): the key of the item at an index. */
public final class ListKeyAdapter implements Function1 {
    public final Function1 keyFactory;
    public final List items;
    public final byte kind;

    public ListKeyAdapter(Function1 keyFactory, List items, byte kind) {
        this.keyFactory = keyFactory;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return this.keyFactory.invoke(this.items.get(((Integer) index).intValue()));
    }
}
