// Stand-in for androidx.compose.runtime.CompositionLocalMap: the values provided at a position.
package unnamed;

import java.util.HashMap;

public final class LocalsMap {
    public static final LocalsMap EMPTY = new LocalsMap(null);
    public final HashMap<CompositionKey, Object> values = new HashMap<>();

    public LocalsMap(LocalsMap parent) {
        if (parent != null) {
            this.values.putAll(parent.values);
        }
    }

    public Object get(CompositionKey key) {
        return this.values.containsKey(key) ? this.values.get(key) : key.defaultValue();
    }
}
