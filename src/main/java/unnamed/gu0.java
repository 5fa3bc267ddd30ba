package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function, g = invoke. */
public interface gu0 extends Function2 {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
