// The notes list's note row: the content of the LazyListScope items that SectionedListFilter adds.
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * One note row of the list: a checkbox showing whether the note is selected (changing it is the
 * long-press, which selects), and the note's text, whose click is the tap and whose long click
 * selects. Variant 0 is the flat list, 1 a category section; both draw the same row.
 */
public final class ItemContent implements Function4 {
    /**
     * invoke looks up its index here, so the index must lie within this list.
     */
    public final List items;
    /**
     * Note ids; a row's checkbox is checked when its note's id is in this set.
     */
    public final Set selectedKeys;
    /**
     * Disables the checkbox, the text button and its click modifier together.
     */
    public final boolean enabled;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final byte variant;

    public ItemContent(List items, Set selectedKeys, boolean enabled, Function1 onItemClick, Function1 onItemLongClick, byte variant) {
        this.items = items;
        this.selectedKeys = selectedKeys;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        ViewState viewState = (ViewState) composer;
        final Note note = (Note) this.items.get(((Integer) index).intValue());
        // Copied into locals so the lambdas below capture the callbacks and this row's note rather
        // than the whole instance.
        final Function1 onItemClick = this.onItemClick;
        final Function1 onItemLongClick = this.onItemLongClick;
        ViewState.Node row = viewState.emitNode(ViewState.Node.ROW);
        ViewState.Node check = viewState.leafNode(ViewState.Node.CHECKBOX);
        check.checked = this.selectedKeys.contains(note.id);
        check.enabled = this.enabled;
        // The new checked value is ignored: ticking and unticking both call onItemLongClick with
        // the id, leaving the toggle to that callback.
        check.onValueChange = (Function1) value -> onItemLongClick.invoke(note.id);
        ViewState.Node text = viewState.leafNode(ViewState.Node.BUTTON);
        text.text = note.text;
        text.enabled = this.enabled;
        text.onClick = (kotlin.jvm.functions.Function0) () -> onItemClick.invoke(note.id);
        // The modifier gets the button's own onClick for taps plus a long-click handler, gated by
        // the same enabled flag.
        text.modifier = new ModifierChain.Click(this.enabled, text.onClick, (kotlin.jvm.functions.Function0) () -> onItemLongClick.invoke(note.id));
        // Closes the row opened above; the checkbox and the text are leaves inside it.
        viewState.endNode();
        return Unit.INSTANCE;
    }
}
