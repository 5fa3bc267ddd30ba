// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Measurement {
    public final float length;

    public Measurement(float length) {
        this.length = length;
    }
}
