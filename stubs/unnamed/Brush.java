// Stand-in for androidx.compose.ui.graphics.Brush (the cursor brush).
package unnamed;

public final class Brush {
}
