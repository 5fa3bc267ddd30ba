/*
 * Builds a Handler on a given looper whose messages are asynchronous when the platform allows it.
 * At class load it tries to wrap such a handler for the main looper in a HandlerDispatcher,
 * capturing any failure as a Result.Failure instead of throwing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public abstract class MainHandlerProvider {

   public static final int ZERO = 0;

   private volatile static Choreographer choreographer;

   static {
      Object result;
      try {
         result = HandlerDispatcherKt.from(createMainHandler(Looper.getMainLooper()));
      } catch (Throwable error) {
         result = new kotlin.Result.Failure(error);
      }
      HandlerDispatcher dispatcher = (HandlerDispatcher)(result instanceof kotlin.Result.Failure ? null : result);
   }

   // Creates an asynchronous handler, falling back to a plain one when the hidden constructor is missing
   public static final Handler createMainHandler(Looper looper) {
      try {
         // From API 28, the public static createAsync is looked up reflectively and called with a
         // null receiver.
         if (Build.VERSION.SDK_INT >= 28) {
            Class[] parameterTypes = {Looper.class};
            Object handler = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
            return (Handler)handler;
         }
         Constructor<Handler> constructor;
         try {
            constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
         } catch (NoSuchMethodException e) {
            return new Handler(looper);
         }
         // Below API 28, the three-argument constructor is given a null callback and true for its
         // boolean flag.
         return constructor.newInstance(looper, null, Boolean.TRUE);
      } catch (Throwable thrown) {
         // Reflective failures such as InvocationTargetException leave the method as unchecked
         // throws, unchanged.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to the type variable is unchecked, so the original throwable propagates as is.
      // The RuntimeException return type lets callers write throw at the call site.
      throw (T) thrown;
   }

}
