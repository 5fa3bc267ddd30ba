// Stand-in for androidx.compose.ui pointer input (PointerInputModifierNode support used by ScreenCallback).
package unnamed;

/** DelegatableNode-side callback: onDensityChange, called when the density changed. */
public interface DensityChangeListener {
    void onDensityChange();
}
