// Stand-in for CameraX androidx.camera.camera2.internal.SynchronizedCaptureSession: the capture
// session the state callbacks are told about.
package unnamed;

public interface CaptureSession {
    void close();
}
