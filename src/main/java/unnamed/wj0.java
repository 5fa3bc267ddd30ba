package unnamed;

import java.util.Collections;
import java.util.Set;

/** The empty set. */
public final class wj0 {
    public static final Set P = Collections.emptySet();

    private wj0() {
    }
}
