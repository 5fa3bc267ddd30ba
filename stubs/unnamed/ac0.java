// Stand-in for androidx.compose.ui pointer input (PointerInputModifierNode support used by ScreenCallback).
package unnamed;

/** DelegatableNode-side callback: density changed. */
public interface ac0 {
    void a();
}
