// Stand-in for foundation-layout rowMeasurePolicy(horizontalArrangement, verticalAlignment).
package unnamed;

public final class RowPolicies {
    public static RowMeasure row(Object arrangement, Object alignment, ViewState composer, int changed) {
        return new RowMeasure(arrangement, alignment);
    }

    /**
     * composer and changed are ignored, so each call builds a new policy, where the library's
     * rowMeasurePolicy remembers one per arrangement and alignment.
     */
    public static RowMeasure rowMeasurePolicy(Object arrangement, Object alignment, ViewState composer, int changed) {
        return new RowMeasure(arrangement, alignment);
    }
}
