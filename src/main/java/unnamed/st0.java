package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function, j = invoke. */
public interface st0 extends Function1 {
    Object j(Object value);

    @Override
    default Object invoke(Object value) {
        return j(value);
    }
}
