// Stand-in for androidx.compose.ui.layout.LayoutCoordinates (w() = isAttached).
package unnamed;

public interface p91 {
    boolean w();
}
