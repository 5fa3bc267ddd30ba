// Stand-in for androidx.compose.ui node internals (NodeKind/NodeChain support used by NodeChainUtils).
package unnamed;

public final class ClassKindCache {
    public int[] kinds = new int[16];
    public Class[] keys = new Class[16];
    public int size;

    /** Slot index of the class, or -1 when it has none. */
    public final int get(Class key) {
        for (int i = 0; i < size; i++) {
            if (keys[i] == key) return i;
        }
        return -1;
    }

    public final void put(int kind, Class key) {
        int slot = get(key);
        if (slot < 0) {
            if (size == keys.length) {
                keys = java.util.Arrays.copyOf(keys, size * 2);
                kinds = java.util.Arrays.copyOf(kinds, size * 2);
            }
            slot = size++;
            keys[slot] = key;
        }
        kinds[slot] = kind;
    }
}
