/*
 * Dispatches a received value by kind. Kind 0 pushes rotation updates to each listener in a map,
 * kind 1 signals that a surface may be released, and any other kind completes a Completer with the
 * surface result.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class TaskConsumer implements ValueConsumer {
   public final byte kind;

   public final Object target;

   public TaskConsumer(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
         case 0: {
            Map map = (Map)target;
            RotationInfo info = (RotationInfo)value;
            for(Object item: ((Set)map.entrySet())) {
               // Rotation is the reported degrees minus the target's sensor rotation, negated when
               // mirrored, then normalized. For example, 90 and 270 give -180, or 180 when
               // mirrored, before normalizing.
               int rotation = info.degrees - ((OutputTarget)((Map.Entry)item).getKey()).sensorRotation;
               if(((OutputTarget)((Map.Entry)item).getKey()).mirrored) {
                  rotation = -rotation;
               }
               int normalized = AngleMath.normalize(rotation);
               RotationListener listener = (RotationListener)((Map.Entry)item).getValue();
               // Each listener gets its update posted through Interpolation.post rather than
               // called directly here.
               Interpolation.post(new RotationUpdate(listener, normalized, -1));
            }
            break;
         }
         case 1: {
            ReleaseCallback callback = (ReleaseCallback)target;
            SurfaceResult result = (SurfaceResult)value;
            ResultFactory.debug("SurfaceViewImpl", "Safe to release surface.");
            // A null callback is allowed, and the message is logged either way.
            if(callback != null) {
               callback.onSafeToRelease();
            }
            break;
         }
         default: {
            SurfaceResult result = (SurfaceResult)value;
            ((Completer)target).complete(result);
            return;
         }
      }
   }
}
