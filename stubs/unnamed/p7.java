// Stand-in for the library class whose suspend function b(x) returns a Result;
// ResumeContinuation is its continuation.
package unnamed;

public abstract class p7 {
    public abstract Object b(Object value, ContinuationImpl continuation);
}
