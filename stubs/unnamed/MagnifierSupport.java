// Stand-in for androidx.compose.foundation's isPlatformMagnifierSupported().
package unnamed;

import android.os.Build;

public final class MagnifierSupport {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
