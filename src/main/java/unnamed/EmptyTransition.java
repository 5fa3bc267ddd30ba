/*
 * Transition value that always reports itself as empty and not animated, and copy returns this
 * same instance instead of a new object.
 */
package unnamed;

public final class EmptyTransition extends ViewModelBase implements Stringable {
    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final EmptyTransition copy() {
        return this;
    }

    @Override
    public final boolean getEmpty() {
        return true;
    }

    @Override
    public final boolean isAnimated() {
        return false;
    }
}
