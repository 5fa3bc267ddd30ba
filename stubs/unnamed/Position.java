// Stand-in for the items that SortComparator modes 1-5 and 10-15 order (OCR layout, ML output, camera sizes).
package unnamed;

public final class Position {
    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
