// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** CameraX futures AsyncFunction. */
public interface AsyncFunction {
    ListenableFuture apply(Object input) throws Exception;
}
