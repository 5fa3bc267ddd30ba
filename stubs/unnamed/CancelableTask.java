// Stand-in for the CameraX camera2 internal that FutureCancelTask drives: an operation with start,
// stop, a timeout timer and the CallbackToFutureAdapter completer of its pending result.
package unnamed;

public abstract class CancelableTask {
    public CancelTimer timer;
    public Object pending;
    public Completer completer;

    public abstract void start();

    public abstract void stop();
}
