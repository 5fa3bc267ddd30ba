/*
 * Reports the rotation of the display that shows a view to a callback, and listens to
 * DisplayManager only while the view is attached and the lifecycle is at least STARTED. The
 * constructor subscribes to attach events and lifecycle events. onStart and onViewAttachedToWindow
 * both go through registerIfAttached, which registers the display listener on the main looper once
 * both conditions hold and sends the current rotation at once. onStop and detach unregister.
 * onDisplayChanged forwards the rotation only for the view's own display, and close removes every
 * subscription.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.Objects;

public final class DisplayRotationObserver implements DefaultLifecycleObserver, DisplayManager.DisplayListener, View.OnAttachStateChangeListener, AutoCloseable {
    public final View view;
    public final LifecycleRegistry lifecycle;
    public final DisplayCallback callback;
    public final DisplayManager displayManager;
    /**
     * True while this object is registered as a display listener, which prevents registering twice
     * or unregistering when not registered.
     */
    public boolean registered;

    public DisplayRotationObserver(View view, LifecycleRegistry lifecycle, final DisplayCallback callback) {
        this.view = Objects.requireNonNull(view);
        this.lifecycle = Objects.requireNonNull(lifecycle);
        this.callback = callback;
        Context context = view.getContext();
        Object systemService = context.getSystemService(DisplayManager.class);
        if (systemService == null) {
            Errors.fail("Required value was null.");
            throw null;
        }
        this.displayManager = (DisplayManager) systemService;
        view.addOnAttachStateChangeListener(this);
        // Added last because a lifecycle that is already STARTED delivers onStart right away, so
        // the listener may be registered before the constructor returns.
        lifecycle.addObserver(this);
    }

    public final void registerIfAttached() {
        if (registered || !view.isAttachedToWindow()) {
            return;
        }
        // Only listen while the lifecycle is at least STARTED.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }
        // Display callbacks are posted to the main thread, so onDisplayChanged and the rotation
        // callback run there.
        Handler handler = new Handler(Looper.getMainLooper());
        displayManager.registerDisplayListener(this, handler);
        registered = true;
        // Sends the current rotation at once, so the callback does not have to wait for the next
        // display change.
        dispatchRotation();
    }

    @Override
    public final void close() {
        lifecycle.removeObserver(this);
        view.removeOnAttachStateChangeListener(this);
        if (registered) {
            displayManager.unregisterDisplayListener(this);
            registered = false;
        }
    }

    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        Display display = view.getDisplay();
        // Changes to other displays are ignored, and so is any change while the view has no
        // display.
        if (display == null || display.getDisplayId() != displayId) {
            return;
        }
        dispatchRotation();
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    /**
     * Does nothing unless registered, so no rotation reaches the callback while stopped or
     * detached. The value passed is Display.getRotation, for example Surface.ROTATION_90.
     */
    public final void dispatchRotation() {
        if (!registered) {
            return;
        }
        Display display = view.getDisplay();
        if (display == null) {
            return;
        }
        Integer rotation = display.getRotation();
        callback.onRotationChanged(rotation);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        registerIfAttached();
    }

    /**
     * Only the display listener is dropped and the attach and lifecycle subscriptions stay, so a
     * later onStart can register again.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        if (registered) {
            displayManager.unregisterDisplayListener(this);
            registered = false;
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // getClass only forces a NullPointerException on a null parameter.
        view.getClass();
        registerIfAttached();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
        if (registered) {
            displayManager.unregisterDisplayListener(this);
            registered = false;
        }
    }
}
