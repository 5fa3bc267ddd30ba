// Stand-in for androidx.compose.runtime.State: a value read by composable bodies.
package unnamed;

public interface StateValue {
    Object getValue();
}
