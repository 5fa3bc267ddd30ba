/*
 * Carries recognition inputs and results as plain value types: images in ARGB pixels, line points
 * as fractions of the image size. The exceptions sit under OcrException, so callers can catch the
 * input-limit and local-failure cases apart or together.
 */
package unnamed

/** An image ready for recognition: ARGB pixels, row by row. */
class PreparedImage(val width: Int, val height: Int, val pixels: IntArray)

/** A point of a recognised line, as a fraction of the image width and height. */
data class NormalizedPoint(val x: Float, val y: Float)

/** One recognised line: its text, its box corners and its confidence. */
data class RecognizedLine(val text: String, val points: List<NormalizedPoint>, val confidence: Float)

/** What one recognition run found, with the backend and model versions that found it. */
data class RecognitionResult(val backend: String, val modelVersion: String, val lines: List<RecognizedLine>)

open class OcrException(message: String, cause: Throwable?) : Exception(message, cause)

class OcrInputLimitException(message: String, cause: Throwable?) : OcrException(message, cause)

class LocalOcrFailureException(message: String, cause: Throwable?) : OcrException(message, cause)
