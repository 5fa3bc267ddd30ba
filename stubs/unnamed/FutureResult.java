// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

/** A CameraX object holding two futures. */
public interface FutureResult {
    ListenableFuture a();

    ListenableFuture b();
}
