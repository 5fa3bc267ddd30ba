/*
 * Holds one Mutex, created fresh for each StateHolder instance.
 */
package unnamed;

public final class StateHolder {
    public final Mutex mutex = new Mutex();
}
