// Stand-in for compose-foundation's key-command block run on a prepared selection: moves the caret.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyCommandAction implements Function1 {
    public final KeyCommand command;
    public final KeyInputHandler handler;
    public final BooleanHolder handled;
    public final byte variant;

    public KeyCommandAction(KeyCommand command, KeyInputHandler handler, BooleanHolder handled, byte variant) {
        this.command = command;
        this.handler = handler;
        this.handled = handled;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        PreparedSelection selection = (PreparedSelection) obj;
        int length = selection.text.toString().length();
        int caret = (int) selection.selection;
        switch (command) {
            case LEFT_CHAR:
                caret = Math.max(0, caret - 1);
                break;
            case RIGHT_CHAR:
                caret = Math.min(length, caret + 1);
                break;
            // LINE_START and LINE_END jump to the ends of the whole text here, while Compose moves
            // the caret to the ends of its current line.
            case LINE_START:
                caret = 0;
                break;
            default:
                caret = length;
                break;
        }
        selection.selection = TextRanges.of(caret, caret);
        return kotlin.Unit.INSTANCE;
    }
}
