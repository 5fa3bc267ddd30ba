// Stand-in for androidx.compose.ui.input.key.KeyEvent.type: 1 = KeyUp, 2 = KeyDown, 0 = unknown.
package unnamed;

import android.view.KeyEvent;

public final class KeyEvents {
    public static int type(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                return 2;
            case KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }
}
