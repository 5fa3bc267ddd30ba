// Stand-in for compose-foundation's text KeyCommand: the caret moves the key mapping knows.
package unnamed;

public enum KeyCommand {
    LEFT_CHAR(false),
    RIGHT_CHAR(false),
    LINE_START(false),
    LINE_END(false);

    public final boolean editsText;

    KeyCommand(boolean editsText) {
        this.editsText = editsText;
    }
}
