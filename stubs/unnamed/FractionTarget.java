// Stand-in for a Compose animation helper (keyframe interpolation used by FractionCalculator).
package unnamed;

public final class FractionTarget {
}
