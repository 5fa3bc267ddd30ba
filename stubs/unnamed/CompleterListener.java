// Stand-in for CameraX/Guava futures utilities (used by VoidFutureTransform).
package unnamed;

/** Runnable that completes the completer with null. */
public final class CompleterListener implements Runnable {
    public final Completer completer;
    public final byte kind;

    public CompleterListener(Completer completer, byte kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        completer.complete(null);
    }
}
