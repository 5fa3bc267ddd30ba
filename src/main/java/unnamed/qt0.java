package unnamed;

import kotlin.jvm.functions.Function0;

/** A function without arguments, a = invoke. */
public interface qt0 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
