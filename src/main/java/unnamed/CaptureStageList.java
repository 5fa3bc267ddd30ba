/*
 * Holds a non-empty list of capture stages as a read-only snapshot, and construction fails on a
 * null or empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureStageList {
    public final List captureStages;

    public CaptureStageList(List captureStages) {
        if (captureStages == null || captureStages.isEmpty()) {
            Errors.fail("Cannot set an empty CaptureStage list.");
            throw null;
        }
        // Copying before wrapping keeps later edits to the caller's list from showing through.
        this.captureStages = Collections.unmodifiableList(new ArrayList(captureStages));
    }
}
