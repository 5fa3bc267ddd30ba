// Stand-in for CameraX internals (androidx.camera.core imagecapture / processing pieces) that
// DispatchRunnable dispatches between: request holders, capture results and small listeners.
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** Camera state event. */
open class CameraStateEvent

/** Event sink (CameraX listener dispatcher). */
open class EventSink {
    @JvmField val events: MutableList<CameraStateEvent> = ArrayList()

    /** Delivers one event. */
    open fun deliver(event: CameraStateEvent) {
        events.add(event)
    }
}

/** Holder of the camera state owner. */
open class StateOwnerHolder(@JvmField var owner: Any?)

/** Camera state owner with its event sink. */
open class CameraStateOwner(@JvmField val sink: EventSink)

/** ImageCapture.OutputFileResults: where the photo was saved. */
open class OutputFileResults(@JvmField val savedUri: android.net.Uri?)

/** ImageProxy: one captured image. */
open class ImageProxy

/** A capture request with its callback. */
open class RequestWithCallback(@JvmField val takePictureRequest: TakePictureRequest, @JvmField val capture: Pending) {
    @JvmField var aborted: Boolean = false
    @JvmField var completed: Boolean = false

    /** Holder of the capture future. */
    open class Pending(@JvmField val future: Future<*>)

    fun markComplete() {
        completed = true
    }
}

/** Take-picture node holding its current request. */
open class TakePictureNode(@JvmField val request: RequestWithCallback)

/** The app's side of a picture request: the executor its callback runs on and the on-disk callback (the view model and file). */
open class TakePictureRequest(@JvmField val appExecutor: Executor, @JvmField val onDiskCallback: TaggedPair)

/** androidx.camera.core.impl.utils.Threads. */
object Threads {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}

/** androidx.core.util.Preconditions. */
object Preconditions {
    @JvmStatic
    fun checkState(condition: Boolean, message: String) {
        check(condition) { message }
    }
}

/** Delivers an in-memory Bitmap result to the request; this app takes no in-memory captures. */
class BitmapResultTask(@JvmField val callback: TakePictureRequest, @JvmField val bitmap: Bitmap) : Runnable {
    override fun run() {
    }
}

/** Delivers an ImageProxy result to the request; this app takes no in-memory captures. */
class ImageResultTask(@JvmField val callback: TakePictureRequest, @JvmField val image: ImageProxy) : Runnable {
    /**
     * An empty body, unlike CameraX, which gives the image to the request's in-memory callback.
     */
    override fun run() {
    }
}

/** A surface source. */
open class SurfaceSource

/** Wraps a surface source for a consumer. */
open class SurfaceSourceWrapper(@JvmField val source: SurfaceSource)

/** Owner of the set of pending requests. */
open class RequestTracker {
    @JvmField val pendingRequests: MutableSet<Any?> = LinkedHashSet()
}

/** One-shot listener. */
fun interface OneShotListener {
    fun a()
}

/** Session holding its current event, its g and a one-shot listener. */
open class EventSession {
    @JvmField var currentEvent: CameraStateEvent? = null
    @JvmField var g: Any? = null
    @JvmField var listener: OneShotListener? = null
}

/** A task run on another thread. */
fun interface BackgroundTask : Runnable

/** A closeable lifecycle observer that registers with the lifecycle it is handed unless closed. */
open class ClosableLifecycleObserver : androidx.lifecycle.LifecycleObserver {
    @JvmField var closed: Boolean = false
    @JvmField var lifecycle: androidx.lifecycle.LifecycleRegistry? = null
}

/** Image processor with an image writer; f is called before its writer is closed. */
open class ImageWriterProcessor {
    @JvmField var finished: Boolean = false

    fun f() {
        finished = true
    }
}

/** An image writer and whether it is open. */
open class ImageWriterState {
    @JvmField var writer: Any? = null
    @JvmField var open: Any? = null
}
