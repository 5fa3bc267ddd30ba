// Stand-in for androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl.
package unnamed;

public final class PlatformMagnifier implements MagnifierFactory {
    public static final PlatformMagnifier INSTANCE = new PlatformMagnifier();
}
