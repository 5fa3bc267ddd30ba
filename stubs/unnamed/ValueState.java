// Stand-in for the Compose snapshot state (mutableStateOf / collectAsState results): the one
// state class behind every State/MutableState name. A write of a different value asks the host
// for a new composition through the callback it set.
package unnamed;

public class ValueState implements BooleanState, MutableValue {
    /** Set by the host (ViewState.setContent): posts a recomposition to the main looper. */
    public static Runnable onWrite;
    public Object value;

    public ValueState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public void setValue(Object value) {
        if (value == this.value || (value != null && value.equals(this.value))) {
            return;
        }
        // The write goes straight to value with no snapshot isolation, and any differing write
        // schedules a whole recomposition through onWrite rather than invalidating only the scopes
        // that read this state.
        this.value = value;
        Runnable onWrite = ValueState.onWrite;
        if (onWrite != null) {
            onWrite.run();
        }
    }

    public Object component1() {
        return this.value;
    }

    @Override
    public String toString() {
        return "MutableState(value=" + this.value + ")";
    }
}
