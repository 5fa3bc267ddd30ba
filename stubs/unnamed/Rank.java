// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Rank {
    public final int rank;

    public Rank(int rank) {
        this.rank = rank;
    }
}
