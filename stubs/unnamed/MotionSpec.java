// Stand-in for androidx.compose.animation.core.FiniteAnimationSpec (a motion scheme's spec).
package unnamed;

public class MotionSpec {
    public final int durationMillis;

    public MotionSpec(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public MotionSpec() {
        this(0);
    }
}
