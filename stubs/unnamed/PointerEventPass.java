// Stand-in for androidx.compose.ui pointer input (PointerInputModifierNode support used by ScreenCallback).
package unnamed;

/** PointerEventPass. */
public enum PointerEventPass {
    Initial, Main, Final
}
