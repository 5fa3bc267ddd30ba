/*
 * Gives Java callers one static reference to Unit; the private constructor stops anyone creating
 * instances.
 */
package unnamed;

import kotlin.Unit;

/** kotlin.Unit under another name. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
