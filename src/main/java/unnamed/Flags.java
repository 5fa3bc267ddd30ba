package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument screen callback (kotlin Function0), e.g. "open capture" or "dismiss". */
public interface Flags extends Function0<Object> {
}
