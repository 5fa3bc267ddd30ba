// Stand-in for compose-foundation's LegacyTextFieldState: its handle state and layout coordinates.
package unnamed;

public final class LegacyTextFieldState {
    public HandleState handleState = HandleState.None;
    public LayoutCoordinates layoutCoordinates;

    public final HandleState getHandleState() {
        return handleState;
    }

    public final LayoutCoordinates getLayoutCoordinates() {
        return layoutCoordinates;
    }
}
