// Stand-in for androidx.compose.runtime.StaticValueHolder: a State that always holds one value.
package unnamed;

public final class StaticValue implements StateValue {
    public final Object value;

    public StaticValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
