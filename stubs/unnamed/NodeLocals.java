// Stand-in for CompositionLocalConsumerModifierNode.currentValueOf: the value a node sees for a local key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class NodeLocals {
    public static final Map<Object, Object> provided = new HashMap<>();

    public static Object currentValueOf(Object node, Object key) {
        // Ignores node, and a key never provided gives null, unlike Compose, which gives the
        // local's default value.
        return provided.get(key);
    }
}
