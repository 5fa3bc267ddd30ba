// Stand-in for androidx.compose.ui.CombinedModifier / Modifier.Companion: a list of modifier
// elements, and the plain elements the stand-in widgets use (padding, scroll, click).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModifierChain implements AlignmentModifierSpec {
    public static final ModifierChain EMPTY = new ModifierChain();
    public final ArrayList<AlignmentModifierSpec> elements = new ArrayList<>();

    /**
     * Flattens both sides into one plain element list, where Compose's CombinedModifier keeps them
     * as a nested outer and inner pair; a null side is skipped.
     */
    public static ModifierChain of(AlignmentModifierSpec first, AlignmentModifierSpec second) {
        ModifierChain chain = new ModifierChain();
        if (first != null) {
            first.collect(chain.elements);
        }
        if (second != null) {
            second.collect(chain.elements);
        }
        return chain;
    }

    @Override
    public void collect(List<AlignmentModifierSpec> out) {
        out.addAll(this.elements);
    }

    /** All plain elements of a modifier. */
    public static List<AlignmentModifierSpec> elementsOf(AlignmentModifierSpec modifier) {
        ArrayList<AlignmentModifierSpec> out = new ArrayList<>();
        if (modifier != null) {
            modifier.collect(out);
        }
        return out;
    }

    /** Modifier.padding(start, top, end, bottom) in dp. */
    public static final class Padding implements AlignmentModifierSpec {
        public final float start;
        public final float top;
        public final float end;
        public final float bottom;

        /**
         * Takes negative values with no check, unlike Compose's padding, which throws
         * IllegalArgumentException for negative padding.
         */
        public Padding(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    /** Modifier.verticalScroll / horizontalScroll. */
    public static final class Scroll implements AlignmentModifierSpec {
        public final boolean vertical;

        public Scroll(boolean vertical) {
            this.vertical = vertical;
        }
    }

    /** Modifier.clickable / combinedClickable: onClick and onLongClick are Function0. */
    public static final class Click implements AlignmentModifierSpec {
        public final boolean enabled;
        public final Object onClick;
        public final Object onLongClick;

        public Click(boolean enabled, Object onClick, Object onLongClick) {
            this.enabled = enabled;
            this.onClick = onClick;
            this.onLongClick = onLongClick;
        }
    }

    /** Modifier.testTag / layoutId: a tag the renderer puts on the view. */
    public static final class Tag implements AlignmentModifierSpec {
        public final Object tag;

        public Tag(Object tag) {
            this.tag = tag;
        }
    }
}
