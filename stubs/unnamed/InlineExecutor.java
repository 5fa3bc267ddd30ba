// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

/** CameraXExecutors.directExecutor(): runs each task on the calling thread. */
public final class InlineExecutor implements java.util.concurrent.Executor {
    private static final InlineExecutor INSTANCE = new InlineExecutor();

    public static InlineExecutor instance() {
        return INSTANCE;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
