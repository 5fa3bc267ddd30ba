// Stand-in for the foundation-layout column measure policy: children top to bottom.
package unnamed;

public class ColumnMeasure {
    public final Object arrangement;
    public final Object alignment;

    public ColumnMeasure(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
