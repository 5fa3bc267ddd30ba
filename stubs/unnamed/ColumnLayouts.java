// Stand-in for foundation-layout columnMeasurePolicy (the same policy as Alignments.column).
package unnamed;

public final class ColumnLayouts {
    public static ColumnMeasure columnRules(VerticalArrangement arrangement, HorizontalAlignment alignment, ViewState composer, int changed) {
        return new ColumnMeasure(arrangement, alignment);
    }
}
