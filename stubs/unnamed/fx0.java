// Stand-in for compose-foundation's text HandleState.
package unnamed;

public enum fx0 {
    None,
    Selection,
    Cursor
}
