/*
 * Extends a Handle with a cancel operation for callers that need to abort it.
 */
package unnamed;

public interface Cancellable extends Handle {
   void cancel();
}
