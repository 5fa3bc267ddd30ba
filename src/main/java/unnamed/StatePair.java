package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds two Function1 values. Neither one is checked for null.
 */
public final class StatePair {
    public final Function1 first;
    public final Function1 second;

    public StatePair(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }
}
