// Stands in for kotlinx.coroutines' internal completion handler node, as CoroutineJob names it.
package unnamed;

public interface JobNode {
    void invoke(Throwable cause);
}
