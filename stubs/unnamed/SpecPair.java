// Stand-in for kotlinx-datetime's internal FractionPartConsumer: writes a parsed fraction through the accessor.
package unnamed;

public final class SpecPair {
    public final Object accessor;
    public final Object name;

    public SpecPair(Object accessor, Object name) {
        this.accessor = accessor;
        this.name = name;
    }
}
