// Stand-in for compose-foundation's SelectionToolbarAndHandles (e) and TextFieldCursorHandle (h): the stand-in
// shows no selection handles, so both emit nothing.
package unnamed;

public final class y2 {
    public static void e(f03 manager, boolean show, ViewState composer, int changed) {
    }

    public static void h(f03 manager, ViewState composer, int changed) {
    }
}
