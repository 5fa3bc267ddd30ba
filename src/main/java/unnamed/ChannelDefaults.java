/*
 * Supplies the channel buffer capacity once at class load, passing 64, 1 and 2147483646 with the
 * property name.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_CAPACITY = (int) Interpolation.systemProperty(64L, 1L, 2147483646L, "kotlinx.coroutines.channels.defaultBuffer");
}
