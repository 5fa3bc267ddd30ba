// Stand-in for kotlinx-datetime's internal TimeFields: the fraction-of-second field spec.
package unnamed;

public final class SpecFactories {
    public static final DefaultSpecFactory DEFAULT = new DefaultSpecFactory("fractionOfSecond", "fractionOfSecond");
}
