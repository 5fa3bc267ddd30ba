// Stand-in for the library class whose suspend function q(a, b) loops over a collection;
// IteratorContinuation is its continuation.
package unnamed;

public abstract class ne {
    public abstract Object q(Object first, Object second, ContinuationImpl continuation);
}
