// Stand-in for foundation-layout maybeCachedBoxMeasurePolicy (the same policy as Boxes.box).
package unnamed;

public final class BoxLayouts {
    public static BoxSpec boxRules(Object alignment, boolean propagateMinConstraints) {
        return new BoxSpec(alignment, propagateMinConstraints);
    }
}
