// Stand-in for androidx.compose.runtime.MutableState: a State whose writes recompose.
package unnamed;

public interface MutableStateHolder extends StateValue {
    void setValue(Object value);
}
