// Stand-in for compose-foundation's LegacyTextFieldState: handle state (a()) and layout coordinates (c()).
package unnamed;

public final class ed1 {
    public fx0 handleState = fx0.None;
    public p91 layoutCoordinates;

    public final fx0 a() {
        return handleState;
    }

    public final p91 c() {
        return layoutCoordinates;
    }
}
