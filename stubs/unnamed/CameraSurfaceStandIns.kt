// Stand-in for the CameraX pieces TaskConsumer and the future helpers call:
// androidx.core.util.Consumer (ValueConsumer), SurfaceRequest.TransformationInfo (RotationInfo),
// SurfaceRequest.Result (SurfaceResult), SurfaceProcessorNode.OutConfig (OutputTarget),
// SurfaceEdge (RotationListener) and its update Runnable (RotationUpdate), TransformUtils.within360
// (AngleMath), PreviewView's OnSurfaceNotInUseListener (ReleaseCallback), and
// CallbackToFutureAdapter.Completer (Completer).
package unnamed

/** androidx.core.util.Consumer. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}

/** SurfaceRequest.TransformationInfo: the rotation of the surface in degrees. */
class RotationInfo(@JvmField val degrees: Int)

/** SurfaceRequest.Result. */
class SurfaceResult(@JvmField val code: Int)

/** SurfaceProcessorNode.OutConfig: the output's rotation and whether it is mirrored. */
class OutputTarget(@JvmField val sensorRotation: Int, @JvmField val mirrored: Boolean)

/** SurfaceEdge: keeps the last transformation it was given. */
open class RotationListener {
    @JvmField var rotationDegrees: Int = 0
    @JvmField var targetRotation: Int = -1

    open fun updateTransformation(rotationDegrees: Int, targetRotation: Int) {
        this.rotationDegrees = rotationDegrees
        this.targetRotation = targetRotation
    }
}

/** The Runnable that hands a rotation to a SurfaceEdge on the main thread. */
class RotationUpdate(
    @JvmField val listener: RotationListener,
    @JvmField val rotationDegrees: Int,
    @JvmField val targetRotation: Int,
) : Runnable {
    override fun run() {
        listener.updateTransformation(rotationDegrees, targetRotation)
    }
}

/** TransformUtils.within360. */
object AngleMath {
    @JvmStatic
    fun normalize(degrees: Int): Int = (degrees % 360 + 360) % 360
}

/** PreviewView.OnSurfaceNotInUseListener. */
fun interface ReleaseCallback {
    fun onSafeToRelease()
}

/** CallbackToFutureAdapter.Completer: hands its value to the future it was made for. */
open class Completer {
    @JvmField var cancelled: Boolean = false
    @JvmField var future: FutureHolder? = null
    @JvmField var callback: Any? = null
    @JvmField var pendingValue: Any? = null

    /** set(value): completes the future; answers whether this call completed it. */
    open fun complete(value: Any?): Boolean {
        val holder = future ?: return false
        callback = null
        future = null
        pendingValue = null
        return holder.set(value)
    }

    fun set(value: Any?): Boolean = complete(value)
}
