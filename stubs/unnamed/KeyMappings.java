// Stand-in for compose-foundation's platformDefaultKeyMapping: arrow, Home and End keys to caret commands.
package unnamed;

import android.view.KeyEvent;

public final class KeyMappings {
    public static final KeyMappings DEFAULT = new KeyMappings();

    public final KeyCommand map(KeyEvent event) {
        // Shift and Ctrl are ignored here, whereas Compose maps Shift+arrow to selection commands.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return KeyCommand.LEFT_CHAR;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return KeyCommand.RIGHT_CHAR;
            case KeyEvent.KEYCODE_MOVE_HOME:
                return KeyCommand.LINE_START;
            case KeyEvent.KEYCODE_MOVE_END:
                return KeyCommand.LINE_END;
            default:
                return null;
        }
    }
}
