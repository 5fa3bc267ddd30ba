// Stand-in for a compose-foundation modifier node that answers a pointer position (the
// context-menu / magnifier source node): a Modifier.Node with its coroutine scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class PointerNode extends CoroutineNode {
    private CoroutineScope scope;

    /** Modifier.Node.coroutineScope: a main-thread scope that lives as long as the node. */
    public CoroutineScope coroutineScope() {
        if (this.scope == null) {
            // This scope is never cancelled, while Compose cancels a node's scope when the node
            // detaches.
            this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate());
        }
        return this.scope;
    }
}
