// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

/** CallbackToFutureAdapter.Resolver: attaches the completer and returns a debug tag. */
public interface CompleterResolver {
    Object describe(Completer completer);
}
