// Stand-in for androidx.compose.material3.SnackbarHostState: the message shown now, if any.
package unnamed;

public final class SnackbarState {
    public final ValueState currentMessage = new ValueState(null);

    /** showSnackbar without suspending: the message shows until dismissed. */
    public void show(String message) {
        // Replaces any shown message at once; Material3 queues showSnackbar calls behind a mutex.
        this.currentMessage.setValue(message);
    }

    public void dismiss() {
        this.currentMessage.setValue(null);
    }

    public String getMessage() {
        return (String)this.currentMessage.getValue();
    }
}
