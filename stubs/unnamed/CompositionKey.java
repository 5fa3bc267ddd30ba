// Stand-in for androidx.compose.runtime.CompositionLocal: a key with a default value, read with
// ViewState.consume and provided by ComposeFunctions.provideLocals.
package unnamed;

public class CompositionKey {
    public final Object defaultValue;

    public CompositionKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The value when no provider is active. */
    public Object defaultValue() {
        return this.defaultValue;
    }
}
