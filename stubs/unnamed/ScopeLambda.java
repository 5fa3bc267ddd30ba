// Stand-in for the foundation magnifier's sourceCenter lambda: gives the center the wrapped function reports.
package unnamed;

public final class ScopeLambda implements CoroutineHolder {
    public final Scope center;
    public final byte variant;

    public ScopeLambda(Scope center, byte variant) {
        this.center = center;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object density) {
        // density is not passed on, where the library calls sourceCenter with the Density as its
        // receiver.
        return center.invoke();
    }
}
