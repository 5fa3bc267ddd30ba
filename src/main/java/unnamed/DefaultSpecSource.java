/*
 * Provides specs built from the default spec factory; every instance holds the same factory,
 * equals any other instance and hashes to 40, so instances are interchangeable as keys.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class DefaultSpecSource implements SpecSource {
    public static final List<Integer> ZERO_INDICES;
    public final SpecFactory specFactory;

    @Override
    public final SpecFactory getSpecFactory() {
        return this.specFactory;
    }

    public DefaultSpecSource() {
        DefaultSpecFactory factory = SpecFactories.DEFAULT;
        this.specFactory = factory;
    }

    @Override
    public final Spec createSpec() {
        return new Spec();
    }

    @Override
    public final SpecList createSpecList() {
        SpecFactory specFactory = this.specFactory;
        // Builds a one-element list holding one SingletonSpec, which wraps a one-element list of
        // the factory's primary and secondary pair; the second argument is always an empty list.
        return new SpecList(Lists.singleton(new SingletonSpec(Lists.singleton(new SpecPair(specFactory.primary(), specFactory.secondary())))), EmptyList.INSTANCE);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DefaultSpecSource;
    }

    @Override
    public final int hashCode() {
        return 40;
    }

    static {
        // Nine zeros, shared by all instances.
        ZERO_INDICES = Lists.asList(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
        Lists.asList(new Integer[]{2, 1, 0, 2, 1, 0, 2, 1, 0});
    }
}
