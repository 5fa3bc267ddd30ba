// Stand-in for Arrangement.spacedBy (the same arrangement as Spacer).
package unnamed;

public final class SpacedArrangement extends Spacer {
    public SpacedArrangement(float space, boolean rtlMirror, Object alignment) {
        super(space, rtlMirror, alignment);
    }
}
