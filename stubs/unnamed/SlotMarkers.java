// Stand-in for Composer.Companion.Empty as read by the compiled bodies.
package unnamed;

public final class SlotMarkers {
    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
}
