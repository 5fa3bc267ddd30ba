package unnamed;

/**
 * A handle to work that was started (the marker base of Cancellable).
 */
public interface Handle {
}
