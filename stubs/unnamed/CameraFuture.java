// Stands in for CameraX's ListenableFuture<ProcessCameraProvider> (ProcessCameraProvider.getInstance): an already completed future.
package unnamed;

import java.util.concurrent.Executor;

public final class CameraFuture {
    public final Object provider;
    public final Exception failure;

    public CameraFuture(Object provider, Exception failure) {
        this.provider = provider;
        this.failure = failure;
    }

    public Object get() throws Exception {
        if (failure != null) {
            // Throws the failure itself, where java.util.concurrent's Future.get wraps it in
            // ExecutionException.
            throw failure;
        }
        return provider;
    }

    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
