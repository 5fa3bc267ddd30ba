/*
 * A single abstract method, so a Java or Kotlin lambda can implement it.
 */
package unnamed;

/**
 * Receives errors reported by a running task.
 */
public interface ErrorSink {
    void onError(Throwable error);
}
