/*
 * Exposes Unit as a static field for Java code, and the private constructor forbids instances.
 */
package unnamed;

import kotlin.Unit;

/** kotlin.Unit under another name. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
