// Stand-in for androidx.compose.runtime.MutableState<Boolean> (the same state as ValueState).
package unnamed;

public interface BooleanState extends MutableStateHolder {
}
