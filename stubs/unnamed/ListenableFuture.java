// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

/** Guava ListenableFuture: a Future that runs listeners when done. */
public interface ListenableFuture extends java.util.concurrent.Future {
    void addListener(Runnable listener, java.util.concurrent.Executor executor);
}
