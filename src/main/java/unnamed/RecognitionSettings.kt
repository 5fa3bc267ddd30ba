package unnamed

/**
 * The stored recognition configuration: the package of the recognizer to use and the id of the
 * OCR engine picked for it (null when none was picked).
 */
data class RecognitionSettings(
    @JvmField val recognizerPackage: String,
    @JvmField val engineId: String?,
)
