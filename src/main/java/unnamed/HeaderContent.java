// The notes list's category section header: the content of a LazyListScope item that
// SectionedListFilter adds.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The header of a category section: the category's name. */
public final class HeaderContent implements Function3 {
    /**
     * The category whose constant name the header shows.
     */
    public final NoteCategory category;
    public final byte kind;

    public HeaderContent(NoteCategory category, byte kind) {
        this.category = category;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The scope and changed arguments are not read; one text leaf gets the enum constant's
        // name as written, so FLEETING stays in capitals, unlike FilterBar's title-case label.
        ViewState.Node node = ((ViewState) composer).leafNode(ViewState.Node.TEXT);
        node.text = this.category.name();
        // Returns Unit, because a Function3 standing in for a Unit-returning lambda must still
        // return a value.
        return Unit.INSTANCE;
    }
}
