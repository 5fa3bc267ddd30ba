// Stand-in for the foundation-layout box measure policy: children stacked at an alignment.
package unnamed;

public class BoxSpec {
    public final Object alignment;
    public final boolean propagateMinConstraints;

    public BoxSpec(Object alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }
}
