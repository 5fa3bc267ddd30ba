package unnamed;

/** CallbackToFutureAdapter.Resolver: attaches the completer and returns a debug tag. */
public interface pn {
    Object c(on completer);
}
