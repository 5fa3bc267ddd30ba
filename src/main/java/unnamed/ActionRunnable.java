/*
 * Runnable that reports an outcome to a stored Callback when run: mode 0 calls onSuccess, and any
 * other mode value calls onFailure.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte mode;
    public final Callback callback;

    public ActionRunnable(Callback callback, byte mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Callback callback = this.callback;
        switch (b) {
            case 0:
                callback.onSuccess();
                break;
            default:
                callback.onFailure();
                break;
        }
    }
}
