package unnamed;

import kotlin.Unit;

/** kotlin.Unit under another name. */
public final class f73 {
    public static final Unit a = Unit.INSTANCE;

    private f73() {
    }
}
