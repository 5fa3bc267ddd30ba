// Stand-in for androidx.compose.runtime.MutableState (the same state as ValueState).
package unnamed;

public interface MutableValue extends MutableStateHolder {
}
