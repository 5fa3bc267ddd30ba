/*
 * Receives pointer events per pass with their bounds, plus a cancel signal; by default it claims
 * no out-of-bounds events, reports TouchBounds.NONE as its extent and ignores input attachment.
 */
package unnamed;

/**
 * By default both onDensityChange() and onConfigurationChanged() just call onCancel().
 */
public interface ScreenCallback extends DensityChangeListener {
    @Override
    default void onDensityChange() {
        onCancel();
    }

    default boolean interceptsOutOfBoundsEvents() {
        return false;
    }

    default void onConfigurationChanged() {
        onCancel();
    }

    default long touchExtent() {
        int companion = TouchBounds.BASE;
        return TouchBounds.NONE;
    }

    default void onInputAttached() {}

    void onEvent(PointerEvent event, PointerEventPass pass, long bounds);

    void onCancel();
}
