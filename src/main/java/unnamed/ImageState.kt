/*
 * Wraps a nullable image location; as a data class, NONE equals any ImageState(null).
 */
package unnamed

/**
 * The image the capture screen holds: the picked or photographed image's location, or NONE.
 */
data class ImageState(@JvmField val location: String?) {
    companion object {
        @JvmField
        val NONE = ImageState(null)
    }
}
