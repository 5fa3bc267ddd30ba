// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Sample {
    public final int index;
    public final ValueRange range;

    public Sample(int index, ValueRange range) {
        this.index = index;
        this.range = range;
    }
}
