// Stand-in for androidx.compose.ui.input.key.KeyEvent: wraps the Android key event.
package unnamed;

import android.view.KeyEvent;

public final class KeyInput {
    public final KeyEvent event;

    public KeyInput(KeyEvent event) {
        this.event = event;
    }
}
