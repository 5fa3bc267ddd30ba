// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Candidate {
    public final ValueRange bounds;

    public Candidate(ValueRange bounds) {
        this.bounds = bounds;
    }
}
