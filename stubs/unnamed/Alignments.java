// Stand-in for foundation-layout columnMeasurePolicy(verticalArrangement, horizontalAlignment).
package unnamed;

public final class Alignments {
    public static ColumnMeasure column(VerticalArrangement arrangement, HorizontalAlignment alignment, ViewState composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
