/*
 * The capture screen's immutable snapshot, which CameraViewModel replaces as a whole on every
 * change. An image moves through the states as follows: takePhoto sets capturing and cameraChosen,
 * and pickImage sets busy. Staging clears both, then sets source, imageState and awaitingReview.
 * Recognition sets processing, then ends with result or error. showError sets canRetry only while
 * a source is staged. The last three fields, busy, permissionRequested and permissionGranted, are
 * outside copy$default.
 */
package unnamed

/**
 * The capture screen's state. The first fifteen fields are in the order copy$default takes
 * them: strategy (a), strategies (b), the staged image source (c), imageState (d), capturing (e),
 * processing (f), error (g), result (h), pendingPath (i), canRetry (j), previewBitmap (k),
 * analysisResult (l), cropRect (m), awaitingReview (n), cameraChosen (o).
 */
data class CameraUiState(
    @JvmField val strategy: String? = null,
    @JvmField val strategies: List<AllowedHosts> = AllowedHosts.supported,
    @JvmField val source: StagedImage? = null,
    @JvmField val imageState: ImageState = ImageState.NONE,
    @JvmField val capturing: Boolean = false,
    @JvmField val processing: Boolean = false,
    @JvmField val error: String? = null,
    /** The ids of the notes the last recognition stored, for the review screen. */
    @JvmField val result: List<String>? = null,
    @JvmField val pendingPath: String? = null,
    @JvmField val canRetry: Boolean = false,
    @JvmField val previewBitmap: android.graphics.Bitmap? = null,
    @JvmField val analysisResult: Any? = null,
    @JvmField val cropRect: android.graphics.Rect? = null,
    /** An image is staged and waits for the user to recognise, retake or discard it. */
    @JvmField val awaitingReview: Boolean = false,
    @JvmField val cameraChosen: Boolean = false,
    /** A picked image is being copied into the image store. */
    @JvmField val busy: Boolean = false,
    @JvmField val permissionRequested: Boolean = false,
    @JvmField val permissionGranted: Boolean = false,
) {
    /**
     * Each of the first fifteen fields takes the argument when its mask bit is clear and keeps the
     * original when it is set. For example, mask 32703 (all fifteen bits except 64) with g "x"
     * replaces only the error. When bit 2 or bit 8 is clear, a null b or d throws
     * NullPointerException through !!. The fields busy, permissionRequested and permissionGranted
     * are always carried over from s.
     */
    companion object {
        /** copy with the first fifteen fields; bit i of mask set keeps field i. */
        @JvmStatic
        fun `copy$default`(
            s: CameraUiState, a: String?, b: List<AllowedHosts>?, c: StagedImage?, d: ImageState?, e: Boolean, f: Boolean,
            g: String?, h: List<String>?, i: String?, j: Boolean, k: android.graphics.Bitmap?, l: Any?,
            m: android.graphics.Rect?, n: Boolean, o: Boolean, mask: Int,
        ): CameraUiState =
            s.copy(
                strategy = if (mask and 1 != 0) s.strategy else a,
                strategies = if (mask and 2 != 0) s.strategies else b!!,
                source = if (mask and 4 != 0) s.source else c,
                imageState = if (mask and 8 != 0) s.imageState else d!!,
                capturing = if (mask and 16 != 0) s.capturing else e,
                processing = if (mask and 32 != 0) s.processing else f,
                error = if (mask and 64 != 0) s.error else g,
                result = if (mask and 128 != 0) s.result else h,
                pendingPath = if (mask and 256 != 0) s.pendingPath else i,
                canRetry = if (mask and 512 != 0) s.canRetry else j,
                previewBitmap = if (mask and 1024 != 0) s.previewBitmap else k,
                analysisResult = if (mask and 2048 != 0) s.analysisResult else l,
                cropRect = if (mask and 4096 != 0) s.cropRect else m,
                awaitingReview = if (mask and 8192 != 0) s.awaitingReview else n,
                cameraChosen = if (mask and 16384 != 0) s.cameraChosen else o,
            )
    }
}
