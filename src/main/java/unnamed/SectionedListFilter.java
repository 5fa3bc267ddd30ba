/*
 * Fills a list scope with rows for notes, either grouped by category under headers or as one flat
 * run, and the expanded flag chooses the mode. Both modes hand the selected keys, the header flag
 * and the click and long-click callbacks to every item block. Each run of items is registered as
 * one interval with its count, key adapter, type factory and content block, and invoke returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SectionedListFilter implements Function1 {
    public final boolean expanded;
    public final ArrayList sections;
    public final List flatItems;
    public final Set selectedKeys;
    public final boolean showHeaders;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    public SectionedListFilter(boolean expanded, ArrayList sections, List flatItems, Set selectedKeys, boolean showHeaders, Function1 onItemClick, Function1 onItemLongClick) {
        this.expanded = expanded;
        this.sections = sections;
        this.flatItems = flatItems;
        this.selectedKeys = selectedKeys;
        this.showHeaders = showHeaders;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
    }

    @Override
    public final Object invoke(Object scope) {
        ListScope listScope = (ListScope) scope;
        // Expanded mode visits sections in list order, each a pair of a NoteCategory and its
        // items, and empty groups get neither header nor interval. For sections [(A, [x, y]), (B,
        // [])], the scope gains header "header_A" and one interval of count 2, while B adds
        // nothing.
        if (this.expanded) {
            ArrayList sections = this.sections;
            int size = sections.size();
            int i = 0;
            while (i < size) {
                Object element = sections.get(i);
                i++;
                CategoryGroup section = (CategoryGroup) element;
                NoteCategory category = (NoteCategory) section.first;
                List categoryItems = (List) section.second;
                if (!categoryItems.isEmpty()) {
                    // Header keys come from the category name, so each category must appear at
                    // most once in sections to keep the keys distinct.
                    String headerKey = "header_" + category.name();
                    HeaderContent headerContent = new HeaderContent(category, (byte) 5);
                    ListScope.addHeader(listScope, headerKey, new ComposableBlock(-1138402105, true, headerContent), 2);
                    ItemKeyFactory keyFactory = new ItemKeyFactory((byte) 12);
                    int count = categoryItems.size();
                    ListKeyAdapter keys = new ListKeyAdapter(keyFactory, categoryItems, (byte) 10);
                    ItemTypeFactory types = new ItemTypeFactory(categoryItems, (byte) 2);
                    ItemContent content = new ItemContent(categoryItems, this.selectedKeys, this.showHeaders, this.onItemClick, this.onItemLongClick, (byte) 1);
                    ComposableBlock itemBlock = new ComposableBlock(802480018, true, content);
                    listScope.intervals.add(count, new IntervalEntry(keys, types, itemBlock, (byte) 12, false));
                }
            }
        } else {
            // Collapsed mode adds all flatItems as one interval without a header, and the sections
            // list is not read.
            ItemKeyFactory keyFactory = new ItemKeyFactory((byte) 13);
            List items = this.flatItems;
            int count = items.size();
            ListKeyAdapter keys = new ListKeyAdapter(keyFactory, items, (byte) 9);
            ItemTypeFactory types = new ItemTypeFactory(items, (byte) 1);
            ItemContent content = new ItemContent(items, this.selectedKeys, this.showHeaders, this.onItemClick, this.onItemLongClick, (byte) 0);
            ComposableBlock itemBlock = new ComposableBlock(802480018, true, content);
            listScope.intervals.add(count, new IntervalEntry(keys, types, itemBlock, (byte) 12, false));
        }
        return Unit.INSTANCE;
    }
}
