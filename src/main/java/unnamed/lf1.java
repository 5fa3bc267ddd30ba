package unnamed;

import java.util.concurrent.Executor;

/** A ListenableFuture under its short name; a(listener, executor) = addListener. */
public interface lf1 extends ListenableFuture {
    default void a(final Runnable listener, final Executor executor) {
        addListener(listener, executor);
    }
}
