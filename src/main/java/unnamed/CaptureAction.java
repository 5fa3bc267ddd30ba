// The capture screen's camera button click (a Compose onClick lambda): takes a photo when the
// camera permission is held, else marks a permission request as pending and asks for it.
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds everything the click needs, and invoke returns Unit as a Compose callback expects.
 */
public final class CaptureAction implements Scope {
    public final CameraViewModel viewModel;
    public final Context context;
    public final Callbacks callbacks;
    /**
     * Set to true when the permission has to be asked for.
     */
    public final ValueState pendingState;
    /**
     * Set to true just before a photo is taken.
     */
    public final ValueState confirmState;

    public CaptureAction(CameraViewModel viewModel, Context context, Callbacks callbacks, ValueState pendingState, ValueState confirmState) {
        this.viewModel = viewModel;
        this.context = context;
        this.callbacks = callbacks;
        this.pendingState = pendingState;
        this.confirmState = confirmState;
    }

    @Override
    public Object invoke() {
        // The permission is checked at every click, so a permission revoked in system settings is
        // seen at once.
        if (this.context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // The staged photo then shows on the result screen for review.
            this.confirmState.setValue(Boolean.TRUE);
            this.viewModel.takePhoto();
        } else {
            this.pendingState.setValue(Boolean.TRUE);
            // Only an Activity can show the request. For any other context, only pendingState is
            // set and no dialog appears.
            if (this.context instanceof Activity) {
                ((Activity)this.context).requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
