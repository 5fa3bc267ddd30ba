// Stand-in for androidx.compose.runtime.Updater: applies a setter to the node being emitted.
package unnamed;

public class Updater {
    public static void set(NodeSetter setter, ViewState composer, Object value) {
        // Always applies; Compose skips unchanged values.
        setter.invoke(composer.currentNode(), value);
    }

    /** The key hash is applied by set itself; nothing is left to sync. */
    public static void syncKeyHash(ViewState composer) {
    }
}
