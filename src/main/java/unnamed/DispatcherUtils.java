package unnamed;

/** Arrangement.Center's placement of children along an axis. */
public final class DispatcherUtils {
    private DispatcherUtils() {
    }

    /** Places the sizes one after another, the whole run centred in totalSize; reversed for right-to-left. */
    public static void placeCentered(int totalSize, int[] size, int[] outPosition, boolean reverseInput) {
        int consumed = 0;
        for (int s : size) {
            consumed += s;
        }
        float current = (totalSize - consumed) / 2f;
        if (!reverseInput) {
            for (int i = 0; i < size.length; i++) {
                outPosition[i] = Math.round(current);
                current += size[i];
            }
        } else {
            for (int i = size.length - 1; i >= 0; i--) {
                outPosition[i] = Math.round(current);
                current += size[i];
            }
        }
    }
}
