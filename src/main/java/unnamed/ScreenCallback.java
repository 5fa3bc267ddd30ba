package unnamed;

/**
 * By default both a() and onConfigurationChanged() just call onCancel().
 */
public interface ScreenCallback extends ac0 {
    @Override
    default void a() {
        onCancel();
    }

    default boolean interceptsOutOfBoundsEvents() {
        return false;
    }

    default void onConfigurationChanged() {
        onCancel();
    }

    default long touchExtent() {
        int companion = w33.b;
        return w33.a;
    }

    default void onInputAttached() {}

    void onEvent(z42 event, a52 pass, long bounds);

    void onCancel();
}
