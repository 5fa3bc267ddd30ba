/*
 * A plain, unsynchronised field that starts false and is shared by reference.
 */
package unnamed;

/** A captured boolean that a lambda may set. */
public final class BooleanHolder {
    public boolean value;
}
