package unnamed;

import java.util.concurrent.Executor;

/** CameraXExecutors: a() = directExecutor(). */
public final class wd0 {
    public static Executor a() {
        return InlineExecutor.instance();
    }
}
