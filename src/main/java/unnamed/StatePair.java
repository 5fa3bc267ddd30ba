package unnamed;

/**
 * Holds two st0 values. Neither one is checked for null.
 */
public final class StatePair {
    public final st0 first;
    public final st0 second;

    public StatePair(st0 first, st0 second) {
        this.first = first;
        this.second = second;
    }
}
