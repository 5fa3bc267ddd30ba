// Stand-in for androidx.compose.ui.Modifier: one element or a chain of them. The renderer reads
// the elements it knows (fill, weight, padding, scroll, click) when it builds Android views.
package unnamed;

import java.util.List;

public interface AlignmentModifierSpec {
    default ModifierChain then(AlignmentModifierSpec other) {
        return ModifierChain.of(this, other);
    }

    default ModifierChain chain(AlignmentModifierSpec other) {
        return then(other);
    }

    /** Adds this modifier's plain elements to out, outermost first. */
    default void collect(List<AlignmentModifierSpec> out) {
        out.add(this);
    }
}
