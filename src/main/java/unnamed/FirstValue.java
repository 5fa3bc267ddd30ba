/*
 * The field starts as null; HostActivity hands a new holder to every camera ViewSetupTask it runs.
 */
package unnamed;

/** A captured variable that a lambda may set. */
public final class FirstValue {
    public Object value;
}
