// Stand-in for androidx.compose.runtime.Updater (the same updater as Updater).
package unnamed;

public final class NodeUpdater extends Updater {
    public static void updateKeyHash(ViewState composer) {
    }
}
