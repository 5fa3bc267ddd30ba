// Stand-in for CameraX internals (androidx.camera.core imagecapture / processing pieces) that
// DispatchRunnable dispatches between: request holders, capture results and small listeners.
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Future

/** Camera state event. */
open class nv2

/** Event sink (CameraX listener dispatcher): b delivers one event. */
open class l72 {
    @JvmField val events: MutableList<nv2> = ArrayList()

    open fun b(event: nv2) {
        events.add(event)
    }
}

/** Holder whose Q is the camera state owner (x72). */
open class bi0(@JvmField var Q: Any?)

/** Camera state owner with its event sink d0. */
open class x72(@JvmField val d0: l72)

/** ImageCapture.OutputFileResults: where the photo was saved. */
open class zy0(@JvmField val savedUri: android.net.Uri?)

/** ImageProxy: one captured image. */
open class hz0

/** Capture request with callback: g = aborted, c.Q = capture future, a = app callback holder. */
open class sd2(@JvmField val a: mh, @JvmField val c: Pending) {
    @JvmField var g: Boolean = false
    @JvmField var completed: Boolean = false

    /** Holder of the capture future. */
    open class Pending(@JvmField val Q: Future<*>)

    /** Marks the request complete. */
    fun a() {
        completed = true
    }
}

/** Take-picture node holding its current request h. */
open class t82(@JvmField val h: sd2)

/** App callback holder: c is the callback executor, d the (view model, file) pair. */
open class mh(@JvmField val c: Executor, @JvmField val d: j31)

/** Threading and state checks (androidx.camera.core.impl.utils.Threads / Preconditions). */
object sb0 {
    @JvmStatic
    fun q() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }

    @JvmStatic
    fun s(message: String, condition: Boolean) {
        check(condition) { message }
    }
}

/** Delivers an in-memory Bitmap result to the callback holder; this app takes no in-memory captures. */
class g5(@JvmField val callback: mh, @JvmField val bitmap: Bitmap) : Runnable {
    override fun run() {
    }
}

/** Delivers an ImageProxy result to the callback holder; this app takes no in-memory captures. */
class zq2(@JvmField val callback: mh, @JvmField val image: hz0) : Runnable {
    override fun run() {
    }
}

/** A surface source. */
open class gv2

/** Wraps a surface source for a consumer. */
open class hh(@JvmField val source: gv2)

/** androidx.core.util.Consumer. */
fun interface d40 {
    fun accept(value: Any?)
}

/** Owner of the set T of pending requests. */
open class ww2 {
    @JvmField val T: MutableSet<Any?> = LinkedHashSet()
}

/** One-shot listener. */
fun interface iv {
    fun a()
}

/** Session holding its current event h, its g and a one-shot listener l. */
open class x13 {
    @JvmField var h: nv2? = null
    @JvmField var g: Any? = null
    @JvmField var l: iv? = null
}

/** A task run on another thread. */
fun interface u : Runnable

/** Closeable holder: R = closed, S = the value stored last. */
open class ef3 : androidx.lifecycle.LifecycleObserver {
    @JvmField var R: Boolean = false
    @JvmField var S: androidx.lifecycle.LifecycleRegistry? = null
}

/** Image processor; f is called before its writer is closed. */
open class sa2 {
    @JvmField var finished: Boolean = false

    fun f() {
        finished = true
    }
}
