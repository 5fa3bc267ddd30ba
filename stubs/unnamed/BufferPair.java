// Stand-in for a Compose runtime pair of buffers.
package unnamed;

public final class BufferPair {
    public final SlotBuffer first;
    public final SlotBuffer second;

    public BufferPair(SlotBuffer first, SlotBuffer second) {
        this.first = first;
        this.second = second;
    }
}
