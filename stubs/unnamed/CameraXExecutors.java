// Stand-in for CameraX's CameraXExecutors (androidx.camera.core.impl.utils.executor).
package unnamed;

import java.util.concurrent.Executor;

/** CameraXExecutors: directExecutor() runs each task on the calling thread. */
public final class CameraXExecutors {
    public static Executor directExecutor() {
        return InlineExecutor.instance();
    }
}
