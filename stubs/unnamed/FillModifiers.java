// Stand-in for the foundation-layout fill modifiers (Modifier.fillMaxWidth() / fillMaxSize()).
package unnamed;

public final class FillModifiers {
    public static final FillModifier fillMaxWidth = new FillModifier(true, false, 1.0f);
    public static final FillModifier fillMaxHeight = new FillModifier(false, true, 1.0f);
    public static final FillModifier fillMaxSize = new FillModifier(true, true, 1.0f);
    public static final FillModifier FILL_MAX_WIDTH = fillMaxWidth;
    public static final FillModifier FILL_MAX_SIZE = fillMaxSize;
}
