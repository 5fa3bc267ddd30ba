// Stand-in for androidx.compose.ui.Modifier.Companion and Modifier.then(element) helpers.
package unnamed;

public final class Modifiers extends ModifierChain {
    public static final Modifiers empty = new Modifiers();

    /** modifier.then(element): an element that is no modifier the renderer knows is left out. */
    public static ModifierChain withNode(AlignmentModifierSpec modifier, Object element) {
        return ModifierChain.of(modifier, element instanceof AlignmentModifierSpec ? (AlignmentModifierSpec)element : null);
    }

    /** Modifier.drawWithContent: drawing is not shown by the stand-in views. */
    public static ModifierChain drawWith(AlignmentModifierSpec modifier, Object draw) {
        // Drops draw entirely, while Compose's drawWithContent adds a draw element.
        return ModifierChain.of(modifier, null);
    }
}
