// Stand-in for a Compose animation helper (keyframe interpolation used by FractionCalculator).
package unnamed;

/** One keyframe: the value reached at a fraction. */
public final class JumpPoint {
    public final float fraction;
    public final float value;

    public JumpPoint(float fraction, float value) {
        this.fraction = fraction;
        this.value = value;
    }
}
