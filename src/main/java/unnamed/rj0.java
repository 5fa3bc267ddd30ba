package unnamed;

import java.util.Collections;
import java.util.List;

/** The empty list. */
public final class rj0 {
    public static final List P = Collections.emptyList();

    private rj0() {
    }
}
