// Stand-in for androidx.collection.MutableScatterMap/Set storage: element slots and one metadata byte per slot
// (below 0x80 = occupied), eight per long, with a trailing sentinel group.
package unnamed;

public final class SlotSet {
    public Object[] elements = new Object[0];
    public long[] metadata = new long[]{-9187201950435737345L};

    public final void clear() {
        // Capacity drops to nothing, where the library's clear keeps its arrays and only marks
        // every slot empty.
        metadata = new long[]{-9187201950435737345L};
        elements = new Object[0];
    }
}
