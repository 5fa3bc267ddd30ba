// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (lifecycle-common is not served as a jar here).
package unnamed;

public interface sa0 extends vd1 {
    default void onStart(xd1 owner) {
    }

    default void onStop(xd1 owner) {
    }
}
