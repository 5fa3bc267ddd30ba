// Stand-in for androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl.
package unnamed;

public final class Api28Magnifier implements MagnifierFactory {
    public static final Api28Magnifier INSTANCE = new Api28Magnifier();
}
