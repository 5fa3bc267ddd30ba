/*
 * The field starts as false; writers and readers share it only through the holder's reference.
 */
package unnamed;

/** A captured boolean that a lambda may set. */
public final class FlagHolder {
    public boolean value;
}
