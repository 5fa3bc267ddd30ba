package unnamed;

import java.util.Collections;
import java.util.List;

/** The empty list. */
public final class wj0 {
    public static final List P = Collections.emptyList();

    private wj0() {
    }
}
