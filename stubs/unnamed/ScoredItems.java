// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class ScoredItems {
    public final java.util.List scores;

    public ScoredItems(java.util.List scores) {
        this.scores = scores;
    }
}
