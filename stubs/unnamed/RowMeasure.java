// Stand-in for the foundation-layout row measure policy: children start to end.
package unnamed;

/**
 * Only keeps the two arguments; unlike the library's row measure policy, it has no measuring code.
 */
public class RowMeasure {
    public final Object arrangement;
    public final Object alignment;

    public RowMeasure(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
