// Stand-in for androidx.compose.foundation.PlatformMagnifierFactory.
package unnamed;

public interface MagnifierFactory {
}
