/*
 * Receives capture session lifecycle events: onActive, onReady, onCaptureQueueEmpty and
 * onSurfacePrepared default to doing nothing, while subclasses must handle closing, configuration
 * success or failure, and the end of the session.
 */
package unnamed;

import android.view.Surface;

public abstract class CaptureSessionCallback {
   public void onActive(CaptureSession session) {
   }

   public void onReady(CaptureSession session) {
   }

   public void onCaptureQueueEmpty(CaptureSession session) {
   }

   public void onSurfacePrepared(CaptureSession session, Surface surface) {
   }

   public abstract void onClosed(CaptureSession session);

   public abstract void onConfigureFailed(CaptureSession session);

   public abstract void onConfigured(CaptureSession session);

   public abstract void onSessionFinished(CaptureSession session);
}
