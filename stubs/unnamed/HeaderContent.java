// Stand-in for androidx.compose.foundation.lazy (LazyListScope item/items content and keys) and
// androidx.compose.runtime ComposableLambda, as the notes list (SectionedListFilter) builds them.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The header of a category section: the category's name. */
public final class HeaderContent implements Function3 {
    public final NoteCategory category;
    public final byte kind;

    public HeaderContent(NoteCategory category, byte kind) {
        this.category = category;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ViewState.Node node = ((ViewState) composer).leafNode(ViewState.Node.TEXT);
        node.text = this.category.name();
        return Unit.INSTANCE;
    }
}
