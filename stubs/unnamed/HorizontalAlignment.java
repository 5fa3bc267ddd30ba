// Stand-in for androidx.compose.ui.Alignment.Horizontal: -1 start, 0 center, 1 end.
package unnamed;

public interface HorizontalAlignment {
    float horizontalBias();
}
