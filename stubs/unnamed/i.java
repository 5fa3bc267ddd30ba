// Stands in for kotlinx.coroutines' internal completion handler node (JobNode), as CoroutineJob names it.
package unnamed;

public interface i {
    void invoke(Throwable cause);
}
