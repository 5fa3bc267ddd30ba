// Stand-in for a Compose animation helper (keyframe interpolation used by FractionCalculator).
package unnamed;

public final class FractionMath {
    /**
     * Value of the keyframes at fraction: linear between neighbours, or the last reached keyframe
     * when jump is set.
     */
    public static Object interpolate(FractionTarget target, boolean jump, JumpPoint[] points, float fraction) {
        if (points.length == 0) return 0f;
        JumpPoint previous = points[0];
        for (JumpPoint point : points) {
            if (point.fraction > fraction) {
                if (jump || point.fraction == previous.fraction) return previous.value;
                float t = (fraction - previous.fraction) / (point.fraction - previous.fraction);
                return previous.value + (point.value - previous.value) * Math.max(0f, t);
            }
            previous = point;
        }
        return previous.value;
    }
}
