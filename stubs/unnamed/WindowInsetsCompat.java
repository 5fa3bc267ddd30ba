// Stand-in for androidx.core.view.WindowInsetsCompat (used by WindowInsetsListener).
package unnamed;

public final class WindowInsetsCompat {
}
