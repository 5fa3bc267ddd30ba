// Stand-in for androidx.compose.ui pointer input (PointerInputModifierNode support used by ScreenCallback).
package unnamed;

/** PointerEvent: its pointer changes and its type (4 enter, 5 exit). */
public final class PointerEvent {
    public java.util.List changes;
    public int eventType;
}
