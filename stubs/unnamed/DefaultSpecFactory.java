// Stand-in for kotlinx-datetime's internal GenericFieldSpec: a field spec holding its accessor and name.
package unnamed;

public final class DefaultSpecFactory implements SpecFactory {
    public final Object accessor;
    public final String name;

    public DefaultSpecFactory(Object accessor, String name) {
        this.accessor = accessor;
        this.name = name;
    }

    @Override
    public final Object primary() {
        return accessor;
    }

    @Override
    public final Object secondary() {
        return name;
    }
}
