// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** A CameraX object holding two futures. */
public interface FutureResult {
    ListenableFuture a();

    ListenableFuture b();
}
