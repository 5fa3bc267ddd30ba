/*
 * Declares one query for whether an implementation is currently enabled.
 */
package unnamed;

public interface Toggleable {
    boolean isEnabled();
}
