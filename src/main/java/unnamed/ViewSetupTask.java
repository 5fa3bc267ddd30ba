/*
 * Runnable carrying five untyped arguments whose meaning depends on taskType. Type 0 reads the
 * camera provider future unless the camera state is active, stores the result and dispatches
 * rotation. If that fails with an Exception, it cancels the CameraViewModel and shows an error
 * text instead. Any other type reads two SizeSpec configs against the View's Resources and passes
 * the resulting booleans, the window and the specs to WindowStyler.apply.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class ViewSetupTask implements Runnable {
    public final byte taskType;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public ViewSetupTask(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, byte taskType) {
        this.taskType = taskType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final void run() {
        byte type = taskType;
        if (type == 0) {
            CameraState cameraState = (CameraState) arg1;
            FirstValue permission = (FirstValue) arg2;
            CameraFuture cameraProviderFuture = (CameraFuture) arg3;
            DisplayRotationObserver observer = (DisplayRotationObserver) arg4;
            CameraViewModel mainCoroutine = (CameraViewModel) arg5;

            // When the camera state is already active, type 0 does nothing at all.
            if (!cameraState.isActive) {
                try {
                    // get() blocks this thread until the future completes. dispatchRotation runs
                    // only after the result has been stored, and any Exception skips it and goes
                    // to the error path.
                    permission.value = cameraProviderFuture.get();
                    observer.dispatchRotation();
                } catch (Exception e) {
                    mainCoroutine.cancel();
                    mainCoroutine.showError("The camera is unavailable. You can still choose an image.");
                }
            }
        } else {
            WindowStyler styler = (WindowStyler) arg1;
            SizeSpec statusBarSpec = (SizeSpec) arg2;
            SizeSpec navigationBarSpec = (SizeSpec) arg3;
            HostActivity hostActivity = (HostActivity) arg4;
            View fragmentScope = (View) arg5;

            Window window = hostActivity.getWindow();
            // getClass() throws NullPointerException when the activity has no window, before any
            // config is evaluated.
            window.getClass();

            // Each config function is called with the view's Resources and must return a Boolean,
            // or the cast fails.
            boolean lightStatusBar = ((Boolean) statusBarSpec.config.invoke(fragmentScope.getResources())).booleanValue();
            boolean lightNavigationBar = ((Boolean) navigationBarSpec.config.invoke(fragmentScope.getResources())).booleanValue();

            styler.apply(statusBarSpec, navigationBarSpec, window, fragmentScope, lightStatusBar, lightNavigationBar);
        }
    }
}
