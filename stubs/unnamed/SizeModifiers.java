// Stand-in for the foundation-layout size modifiers (defaultMinSize, size).
package unnamed;

public final class SizeModifiers {
    /** Modifier.defaultMinSize: Android views size themselves, so it adds nothing. */
    public static ModifierChain defaultMinSize(float minWidth, float minHeight, int defaults) {
        // minWidth and minHeight are ignored, where the library's defaultMinSize keeps
        // unconstrained content at least that size.
        return ModifierChain.of(ModifierRoot.EMPTY, null);
    }

    /** Modifier.size(size): Android views size themselves, so it adds nothing. */
    public static ModifierChain sized(AlignmentModifierSpec modifier, Object size) {
        return ModifierChain.of(modifier, null);
    }
}
