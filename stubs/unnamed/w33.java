// Stand-in for androidx.compose.ui pointer input (PointerInputModifierNode support used by ScreenCallback).
package unnamed;

/** TouchBoundsExpansion: a = None (no expansion), b = companion marker. */
public final class w33 {
    public static final long a = 0L;
    public static final int b = 0;
}
