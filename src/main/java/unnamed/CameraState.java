/*
 * A plain unsynchronised field that starts false; the preview and its provider callback share it
 * by reference.
 */
package unnamed;

/**
 * Disposal flag of the camera preview: set once the preview leaves, so a late provider is ignored.
 */
public final class CameraState {
    public boolean isActive;
}
