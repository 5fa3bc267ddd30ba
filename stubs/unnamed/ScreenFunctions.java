// Stand-in for androidx.compose.ui.graphics.RectangleShape (Surface's default shape); the class
// also names the notes list screen's file facade (NotesListScreenKt) that OpenSourceMenuRef's
// function reference points at.
package unnamed;

public final class ScreenFunctions {
    /**
     * Only toString is given; the library's RectangleShape also makes a rectangle outline the size
     * of the layout.
     */
    public static final BorderSpec RECTANGLE = new BorderSpec() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private ScreenFunctions() {
    }
}
