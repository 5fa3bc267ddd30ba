// Stand-in for a fixed-capacity Compose runtime buffer (e.g. the snapshot observer's array).
package unnamed;

public final class SlotBuffer {
    public final Object[] slots;
    public int size;

    public SlotBuffer(int capacity) {
        this.slots = new Object[capacity];
    }

    public static void checkCapacity(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Capacity must be non-negative: " + capacity);
        }
    }
}
