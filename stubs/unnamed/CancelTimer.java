// Stand-in for the timeout handle of a CameraX camera2 operation (a scheduled future's cancel).
package unnamed;

public interface CancelTimer {
    void cancel();
}
