package unnamed;

import java.util.Collections;
import java.util.Set;

/** The empty set. */
public final class rj0 {
    public static final Set P = Collections.emptySet();

    private rj0() {
    }
}
