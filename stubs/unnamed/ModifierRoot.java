// Stand-in for androidx.compose.ui.Modifier.Companion (the empty modifier).
package unnamed;

public final class ModifierRoot extends ModifierChain {
    public static final ModifierRoot EMPTY = new ModifierRoot();
}
