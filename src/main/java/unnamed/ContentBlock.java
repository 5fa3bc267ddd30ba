package unnamed;

import kotlin.jvm.functions.Function3;

/** A three-argument function. */
public interface ContentBlock extends Function3 {
}
