package unnamed;

import kotlin.jvm.functions.Function3;

/** A three-argument function. */
public interface ThreeArgFunction extends Function3 {
}
