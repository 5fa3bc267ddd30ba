// Stand-in for androidx.compose.foundation.MagnifierElement: the magnifier modifier with its callbacks and factory.
package unnamed;

public final class MagnifierElement {
    public final CoroutineHolder sourceCenter;
    public final CoroutineHolder onSizeChanged;
    public final MagnifierFactory factory;

    public MagnifierElement(CoroutineHolder sourceCenter, CoroutineHolder onSizeChanged, MagnifierFactory factory) {
        this.sourceCenter = sourceCenter;
        this.onSizeChanged = onSizeChanged;
        this.factory = factory;
    }
}
