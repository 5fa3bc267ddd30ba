/*
 * Holds the one built-in strategy and the immutable one-element list containing that same
 * instance. The list is raw, so readers cast it to List<RecognitionStrategy>.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The recognition strategies built into the app: on-device recognition only. */
public final class StrategyCatalog {
    public static final RecognitionStrategy LOCAL = new RecognitionStrategy("local", "On-device recognition", "Recognises handwriting on this device. Nothing leaves the phone.", "");
    public static final List all = Collections.singletonList(LOCAL);

    private StrategyCatalog() {
    }
}
