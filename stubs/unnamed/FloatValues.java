// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class FloatValues {
    public final float[] values;

    public FloatValues(float[] values) {
        this.values = values;
    }
}
