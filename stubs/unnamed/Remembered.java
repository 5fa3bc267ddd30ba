// Stand-in for Composer.Companion.Empty as read by the compiled bodies.
package unnamed;

public final class Remembered {
    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
}
