// Stand-in for foundation-layout maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints).
package unnamed;

public final class Boxes {
    /**
     * Always builds a new spec, while Compose reuses cached box policies for standard alignments.
     */
    public static BoxSpec box(Object alignment, boolean propagateMinConstraints) {
        return new BoxSpec(alignment, propagateMinConstraints);
    }
}
