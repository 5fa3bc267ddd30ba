/*
 * Shared constant values built once at class load: an empty-list default, a pair of two 4096-slot
 * buffers, and wrapped false and true.
 */
package unnamed;

import kotlin.collections.EmptyList;

public abstract class Presets {
    public static final StaticValue defaultState;
    public static final StaticValue sharedPair;
    public static final StaticValue falseValue;
    public static final StaticValue trueValue;

    static {
        EmptyList emptyList = EmptyList.INSTANCE;
        defaultState = new StaticValue(emptyList);
        // Each capacity check runs before its buffer is constructed, so a bad size fails first.
        SlotBuffer.checkCapacity(4096);
        SlotBuffer slotBuffer = new SlotBuffer(4096);
        SlotBuffer.checkCapacity(4096);
        sharedPair = new StaticValue(new BufferPair(slotBuffer, new SlotBuffer(4096)));
        Boolean bool = Boolean.FALSE;
        falseValue = new StaticValue(bool);
        Boolean bool2 = Boolean.TRUE;
        trueValue = new StaticValue(bool2);
    }
}
