// The notes list's item key: the key lambda of the LazyListScope items that SectionedListFilter adds.
package unnamed;

import kotlin.jvm.functions.Function1;

/** The key of a note item: its id. */
public final class ItemKeyFactory implements Function1 {
    public final byte kind;

    public ItemKeyFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // A non-Note item throws ClassCastException; kind is not read, so both variants share one
        // key scheme.
        return ((Note) item).id;
    }
}
