package unnamed;

public final class IndexedRange {
    public final int startIndex;
    public final int size;
    public final IntervalEntry source;

    /**
     * startIndex must be at least 0 and size at least 1. Failures go to ArgumentChecks.fail after
     * the fields are set.
     */
    public IndexedRange(int startIndex, int size, IntervalEntry source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            ArgumentChecks.fail("startIndex should be >= 0");
        }
        if (size > 0) {
            return;
        }
        ArgumentChecks.fail("size should be > 0");
    }
}
