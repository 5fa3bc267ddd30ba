// Stand-in for androidx.compose.ui.text.input.CommitTextCommand: replace the selection with text.
package unnamed;

public final class CommitText {
    public final int newCursorPosition;
    public final String text;

    public CommitText(int newCursorPosition, String text) {
        this.newCursorPosition = newCursorPosition;
        this.text = text;
    }
}
