// Stand-in for androidx.compose.ui.Alignment.Vertical: -1 top, 0 center, 1 bottom.
package unnamed;

public interface VerticalAlignment {
    float verticalBias();
}
