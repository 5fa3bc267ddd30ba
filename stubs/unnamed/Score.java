// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Score {
    public final float value;

    public Score(float value) {
        this.value = value;
    }
}
