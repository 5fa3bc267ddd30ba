// Stand-in for the target HandlerCoroutine passes to its OwnerHandler.
package unnamed;

public final class HandlerTarget {
}
