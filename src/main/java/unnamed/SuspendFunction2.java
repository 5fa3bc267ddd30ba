package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function. */
public interface SuspendFunction2 extends Function2 {
}
