/*
 * A single-method test on an Object, returning true or false.
 */
package unnamed;

public interface ObjectPredicate {
    boolean test(Object value);
}
