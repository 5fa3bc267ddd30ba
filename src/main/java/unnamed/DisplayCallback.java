/*
 * One-method interface, so Kotlin code can pass a lambda for it, as HostActivity does.
 */
package unnamed;

/**
 * Receives the rotation of the display that shows the observed view.
 */
public interface DisplayCallback {
    void onRotationChanged(Integer rotation);
}
