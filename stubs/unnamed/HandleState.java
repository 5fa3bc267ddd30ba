// Stand-in for compose-foundation's text HandleState.
package unnamed;

public enum HandleState {
    None,
    Selection,
    Cursor
}
