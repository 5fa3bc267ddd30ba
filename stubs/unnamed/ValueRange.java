// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class ValueRange {
    public final double min;
    public final double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
