// Stand-in for androidx.compose.foundation.lazy.LazyListScope (LazyListIntervalContent): the
// intervals a lazy list's content adds, and LazyColumn, which composes every item into a LIST
// node (the stand-in does not recycle; all items are shown).
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ListScope {
    public final Intervals intervals = new Intervals();

    /** The intervals added so far, each covering count items. */
    public static final class Intervals {
        public final ArrayList<Integer> counts = new ArrayList<>();
        public final ArrayList<IntervalEntry> entries = new ArrayList<>();

        public void add(int count, IntervalEntry entry) {
            this.counts.add(count);
            this.entries.add(entry);
        }
    }

    /** LazyListScope.item(key, content): one header item. */
    public static void addHeader(ListScope scope, Object key, ComposableBlock content, int defaults) {
        scope.intervals.add(1, new IntervalEntry(key, null, content, (byte)0, false));
    }

    /** LazyColumn(modifier) { content(this) }: emits a LIST node holding every item. */
    public static void lazyColumn(AlignmentModifierSpec modifier, Function1 content, ViewState composer) {
        ListScope scope = new ListScope();
        content.invoke(scope);
        ViewState.Node node = composer.emitNode(ViewState.Node.LIST);
        node.modifier = modifier;
        for (int i = 0; i < scope.intervals.entries.size(); i++) {
            IntervalEntry entry = scope.intervals.entries.get(i);
            int count = scope.intervals.counts.get(i);
            composer.startGroup(i);
            // The sticky flag is never read, so every entry scrolls as a plain item, whereas
            // LazyColumn pins sticky headers at the top.
            if (entry.kind == 0) {
                entry.item.invoke(scope, composer, 0);
            } else {
                for (int index = 0; index < count; index++) {
                    composer.startGroup(index);
                    entry.item.invoke(scope, index, composer, 0);
                    composer.endGroup(false);
                }
            }
            composer.endGroup(false);
        }
        composer.endNode();
    }
}
