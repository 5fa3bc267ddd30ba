// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Placed {
    public final Position position;
    public final int order;

    public Placed(Position position, int order) {
        this.position = position;
        this.order = order;
    }
}
