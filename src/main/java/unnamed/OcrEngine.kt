/*
 * Turns a prepared image into text lines on the device. TextDetector yields a per-pixel ink
 * probability map, and DetectionPostProcessor groups it into sorted line boxes. cropTextBox cuts
 * each box out, and TextRecognizer reads the crop into text with a confidence. OcrEngine builds
 * its detector and recognizer on demand; releaseDetector and releaseRecognizer only flag them, and
 * loadModels replaces flagged ones. The companion's mutex and post-processor are shared by every
 * engine.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

/** A point of a detected text box, in image pixels. */
class BoxPoint(val x: Float, val y: Float)

/** A detected text box: its four corners, clockwise from the top left. */
class TextBox(val points: List<BoxPoint>, val score: Float)

/** The detector's ink-probability map, one value in [0, 1] per image pixel. */
class ProbabilityMap(val width: Int, val height: Int, val values: FloatArray)

/** A text line cut out of the image, ARGB pixels row by row. */
class LineCrop(val width: Int, val height: Int, val pixels: IntArray)

/** The recognizer's reading of one crop. */
class RecognizedText(val text: String, val confidence: Float)

/** Runs the detection model over a prepared image. */
class TextDetector(private val model: DetectorModel) {
    var released = false

    fun detect(image: PreparedImage): ProbabilityMap =
        ProbabilityMap(image.width, image.height, model.run(image.pixels, image.width, image.height))
}

/** Runs the recognition model over a crop and decodes its label scores (CTC, blank is label 0). */
class TextRecognizer(private val model: RecognizerModel) {
    var released = false

    fun recognize(crop: LineCrop): RecognizedText? {
        val output = model.run(crop.pixels, crop.width, crop.height)
        val labels = model.labels
        // The alphabet has labels.size + 1 classes because label 0 is the blank, so label i maps
        // to labels[i - 1], e.g. label 1 to labels[0]; a null from the decoder gives a null
        // result.
        val decoded = AlignmentSpec.decodeLabelScores(output.scores, output.frameCount, labels.size + 1, true) { labels[it - 1] }
            ?: return null
        return RecognizedText(decoded.text.trim(), decoded.confidence)
    }

    fun versionTag(): String = model.version
}

/**
 * Turns the probability map into text-line boxes: pixels above the threshold are joined
 * across the gaps between glyphs of one line, each joined region gives the box of its ink,
 * weak or tiny regions are dropped, and the boxes are widened a little and sorted in reading order.
 */
class DetectionPostProcessor(
    private val threshold: Float = 0.3f,
    private val boxThreshold: Float = 0.6f,
    private val minSide: Int = 3,
    private val margin: Int = 2,
) {
    fun decode(map: ProbabilityMap): List<TextBox> {
        val w = map.width
        val h = map.height
        // The comparison is strict: a pixel at exactly 0.3 is not ink.
        val ink = BooleanArray(w * h) { map.values[it] > threshold }
        // The height of the tallest glyph sets how far a line's glyphs and words are joined.
        val glyphHeights = regions(ink, ink, map).map { it[3] - it[1] + 1 }.sorted()
        if (glyphHeights.isEmpty()) return emptyList()
        // For example, glyph heights 5, 9 and 12 give a gap of 12.
        val gap = glyphHeights.last()
        // Horizontal closing joins the glyphs of one line; a small vertical one joins accents and dots.
        val joined = dilate(dilate(ink, w, h, gap, 0), w, h, 0, 1)
        val boxes = ArrayList<TextBox>()
        // Bounds come from ink pixels only, so a box hugs the ink, not the widened area that
        // joined it.
        for (region in regions(joined, ink, map)) {
            val left = region[0]; val top = region[1]; val right = region[2]; val bottom = region[3]
            // With minSide 3, a region only two pixels tall or wide is dropped.
            if (right - left + 1 < minSide || bottom - top + 1 < minSide) continue
            // The score is the mean ink probability truncated to thousandths, e.g. a mean of
            // 0.6349 gives 634 and so 0.634, which passes the 0.6 threshold.
            val score = region[4] / 1000f
            if (score < boxThreshold) continue
            // The right and bottom edges are exclusive. For example, left 10 and right 50 with
            // margin 2 give x from 8 to 53, clamped to 0 and w at the image borders.
            val x0 = max(0, left - margin).toFloat()
            val y0 = max(0, top - margin).toFloat()
            val x1 = min(w, right + 1 + margin).toFloat()
            val y1 = min(h, bottom + 1 + margin).toFloat()
            boxes.add(TextBox(listOf(BoxPoint(x0, y0), BoxPoint(x1, y0), BoxPoint(x1, y1), BoxPoint(x0, y1)), score))
        }
        // Boxes are sorted by top edge, then by left edge, so lines with the same top edge read
        // left to right.
        return boxes.sortedWith(compareBy({ it.points[0].y }, { it.points[0].x }))
    }

    // The 4-connected regions of mask, each as [left, top, right, bottom, mean probability x 1000]
    // over the ink pixels it holds; regions without ink are left out.
    private fun regions(mask: BooleanArray, ink: BooleanArray, map: ProbabilityMap): List<IntArray> {
        val w = map.width
        val h = map.height
        val seen = BooleanArray(w * h)
        // A pixel is marked seen before it is queued, so each is queued at most once and w × h
        // slots always suffice.
        val queue = IntArray(w * h)
        val found = ArrayList<IntArray>()
        for (start in 0 until w * h) {
            if (!mask[start] || seen[start]) continue
            var head = 0
            var tail = 0
            queue[tail++] = start
            seen[start] = true
            // The bounds start beyond the image on every side, so the first ink pixel sets all
            // four.
            var left = w; var top = h; var right = -1; var bottom = -1
            var sum = 0f; var count = 0
            while (head < tail) {
                val p = queue[head++]
                val x = p % w
                val y = p / w
                if (ink[p]) {
                    left = min(left, x); right = max(right, x); top = min(top, y); bottom = max(bottom, y)
                    sum += map.values[p]; count++
                }
                // Only the four direct neighbours are followed; pixels touching diagonally form
                // separate regions.
                if (x > 0 && mask[p - 1] && !seen[p - 1]) { seen[p - 1] = true; queue[tail++] = p - 1 }
                if (x < w - 1 && mask[p + 1] && !seen[p + 1]) { seen[p + 1] = true; queue[tail++] = p + 1 }
                if (y > 0 && mask[p - w] && !seen[p - w]) { seen[p - w] = true; queue[tail++] = p - w }
                if (y < h - 1 && mask[p + w] && !seen[p + w]) { seen[p + w] = true; queue[tail++] = p + w }
            }
            if (count > 0) found.add(intArrayOf(left, top, right, bottom, (sum / count * 1000f).toInt()))
        }
        return found
    }

    private fun dilate(src: BooleanArray, w: Int, h: Int, rx: Int, ry: Int): BooleanArray {
        // With both radii zero, the input array itself is returned, not a copy.
        if (rx == 0 && ry == 0) return src
        val out = BooleanArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                if (!src[y * w + x]) continue
                // The neighbourhood is clamped to the image, so pixels near the border spread only
                // inward.
                for (yy in max(0, y - ry)..min(h - 1, y + ry)) {
                    for (xx in max(0, x - rx)..min(w - 1, x + rx)) {
                        out[yy * w + xx] = true
                    }
                }
            }
        }
        return out
    }
}

/**
 * The on-device engine: the detector and recognizer models, loaded on first use and released
 * after each run. One inference runs at a time across engines.
 */
class OcrEngine(
    val id: String,
    val backend: String,
    private val detectorModel: () -> DetectorModel = { DetectorModel() },
    private val recognizerModel: () -> RecognizerModel = { RecognizerModel() },
) {
    lateinit var detector: TextDetector
    lateinit var recognizer: TextRecognizer

    // runCatching turns a failure while building either model into Result.failure. A detector or
    // recognizer is rebuilt only when it is missing or released, so repeated calls reuse live
    // ones.
    fun loadModels(): Result<Unit> = runCatching {
        // isInitialized must be checked first, because reading an unset lateinit property throws.
        if (!this::detector.isInitialized || detector.released) {
            detector = TextDetector(detectorModel())
        }
        if (!this::recognizer.isInitialized || recognizer.released) {
            recognizer = TextRecognizer(recognizerModel())
        }
    }

    /** Recognises the text lines of [image] on this device. */
    suspend fun recognize(image: PreparedImage): Result<RecognitionResult> = coroutineScope {
        // The task runs inside coroutineScope, so recognize returns only after every coroutine the
        // task starts in that scope has finished.
        localRecognitionTask(image, this@OcrEngine).invoke(this)
    }

    companion object {
        @JvmField
        val inferenceMutex = Mutex()

        /**
         * One post-processor with the default thresholds serves every engine.
         */
        @JvmField
        val postProcessor = DetectionPostProcessor()

        @JvmField
        val LOCAL = OcrEngine("local", "onnxruntime-cpu")
    }
}

/** Cuts the box out of the image; null when the box holds less than two pixels a side. */
fun cropTextBox(pixels: IntArray, width: Int, height: Int, box: TextBox): LineCrop? {
    // toInt truncates, which floors non-negative coordinates, and ceil rounds the far edges up, so
    // the crop covers the whole box. For example, a box from 8 to 53 gives a width of 45.
    val left = max(0, box.points.minOf { it.x }.toInt())
    val top = max(0, box.points.minOf { it.y }.toInt())
    val right = min(width, kotlin.math.ceil(box.points.maxOf { it.x }).toInt())
    val bottom = min(height, kotlin.math.ceil(box.points.maxOf { it.y }).toInt())
    val w = right - left
    val h = bottom - top
    // A box lying fully outside the image gives a zero or negative width or height and returns
    // null here.
    if (w < 2 || h < 2) return null
    val out = IntArray(w * h)
    for (y in 0 until h) {
        // Rows are copied one at a time because a crop row is shorter than an image row.
        System.arraycopy(pixels, (top + y) * width + left, out, y * w, w)
    }
    return LineCrop(w, h, out)
}

/**
 * This only sets the flag; the next loadModels call builds a fresh detector in its place.
 */
fun releaseDetector(detector: TextDetector) {
    detector.released = true
}

fun releaseRecognizer(recognizer: TextRecognizer) {
    recognizer.released = true
}
