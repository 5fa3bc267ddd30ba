package unnamed;

/** CallbackToFutureAdapter.Completer: completes the future it was handed for. */
public interface on {
    boolean set(Object value);

    boolean setException(Throwable error);

    boolean setCancelled();
}
