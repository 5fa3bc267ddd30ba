/*
 * Two static helpers that share no state: launch casts its loosely typed arguments and invokes one
 * CaptureAction directly, and placeCentered writes a centred run of positions into the caller's
 * array in place.
 */
package unnamed;

import android.content.Context;

/** The capture screen's first-entry launch, and Arrangement.Center's placement of children along an axis. */
public final class DispatcherUtils {
    private DispatcherUtils() {
    }

    /**
     * The capture screen's first entry opens the camera as the camera button does: a photo when the
     * permission is held, else a pending permission request.
     */
    public static void launch(PreviewState state, Context context, Navigator navigator, MutableValue pendingState, MutableValue confirmState) {
        // The casts throw ClassCastException for any other PreviewState or MutableValue
        // implementation.
        new CaptureAction((CameraViewModel) state, context, null, (ValueState) pendingState, (ValueState) confirmState).invoke();
    }

    /** Places the sizes one after another, the whole run centred in totalSize; reversed for right-to-left. */
    public static void placeCentered(int totalSize, int[] size, int[] outPosition, boolean reverseInput) {
        // When the sizes add up to more than totalSize, the start goes negative and the run
        // overflows both ends by the same amount.
        int consumed = 0;
        for (int s : size) {
            consumed += s;
        }
        // The leftover space is split evenly before and after the run: totalSize 100 with sizes 20
        // and 30 starts at 25.
        float current = (totalSize - consumed) / 2f;
        if (!reverseInput) {
            for (int i = 0; i < size.length; i++) {
                // Positions are rounded from a running float, so sizes 20 and 30 in 100 give 25
                // and 45, and a start of 2.5 rounds to 3.
                outPosition[i] = Math.round(current);
                current += size[i];
            }
        } else {
            // Reversed, the last size is placed first at the left: sizes 20 and 30 in 100 give
            // index 1 the position 25 and index 0 the position 55.
            for (int i = size.length - 1; i >= 0; i--) {
                outPosition[i] = Math.round(current);
                current += size[i];
            }
        }
    }
}
