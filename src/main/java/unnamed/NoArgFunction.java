package unnamed;

import kotlin.jvm.functions.Function0;

/** A function without arguments. */
public interface NoArgFunction extends Function0 {
}
