package unnamed;

public final class IndexedRange {
    public final int startIndex;
    public final int size;
    public final IntervalEntry source;

    /**
     * startIndex must be at least 0 and size at least 1. Failures go to b31.a after the fields are
     * set.
     */
    public IndexedRange(int startIndex, int size, IntervalEntry source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            b31.a("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        b31.a("size should be > 0");
    }
}
