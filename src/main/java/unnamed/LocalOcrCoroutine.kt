/*
 * Builds two coroutine blocks: one runs on-device OCR on a prepared image under a shared engine
 * lock, the other runs a caller's block under a mutation gate's mutex. The OCR block checks the
 * image size, loads models, detects text boxes, then crops and recognizes them one by one, keeping
 * confident non-blank lines with coordinates scaled to 0..1. Detector and recognizer are released
 * in a finally step once the lock is held. Failures become failed Results, except cancellation,
 * which is rethrown.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Runs local OCR on [image] while holding the engine's shared lock. Detector and recognizer
 * are released afterwards, and errors are reported as a failed [Result].
 */
internal fun localRecognitionTask(
    image: PreparedImage,
    engine: OcrEngine,
): suspend CoroutineScope.() -> Result<RecognitionResult> = {
    try {
        // Sides must be 16 to 8192 inclusive, and the pixel array size is checked on its own, so
        // an image within the side limits can still be rejected.
        if (
            image.width < 16 ||
            image.height < 16 ||
            image.width > 8192 ||
            image.height > 8192 ||
            image.pixels.size > 16000000
        ) {
            throw OcrInputLimitException(
                "On-device recognition requires a prepared image of 16-8192 pixels per side and at most 16 million pixels.",
                null,
            )
        }
        OcrEngine.inferenceMutex.withLock {
            try {
                // Cancellation is checked again after waiting for the lock, before any model
                // loading.
                currentCoroutineContext().ensureActive()
                // A load failure is thrown here and then mapped by the outer catch clauses.
                engine.loadModels().getOrThrow()
                val detector = engine.detector
                // Detection runs on Dispatchers.Default while the mutex is still held.
                val detections = withContext(Dispatchers.Default) {
                    detector.detect(image)
                }
                val boxes = OcrEngine.postProcessor.decode(detections)
                val lines = ArrayList<RecognizedLine>()
                for (box in boxes) {
                    currentCoroutineContext().ensureActive()
                    // Boxes whose crop comes back null are skipped without a line.
                    val crop = cropTextBox(image.pixels, image.width, image.height, box) ?: continue
                    val recognized = engine.recognizer.recognize(crop)
                    // Blank text and low-confidence lines are dropped.
                    val line = if (recognized == null) {
                        null
                    } else if (recognized.text.isBlank()) {
                        null
                    } else if (recognized.confidence < 0.5f) {
                        null
                    } else {
                        RecognizedLine(
                            recognized.text,
                            box.points.map { point ->
                                NormalizedPoint(
                                    (point.x / image.width).coerceIn(0.0f, 1.0f),
                                    (point.y / image.height).coerceIn(0.0f, 1.0f),
                                )
                            },
                            recognized.confidence,
                        )
                    }
                    if (line != null) {
                        lines.add(line)
                    }
                }
                Result.success(
                    RecognitionResult(
                        engine.backend,
                        "PP-OCRv6_small_det@28fe5895+" + engine.recognizer.versionTag(),
                        lines,
                    ),
                )
            } finally {
                // Runs on success and on failure after the lock is taken, so models are released
                // after every attempt.
                releaseDetector(engine.detector)
                releaseRecognizer(engine.recognizer)
            }
        }
    } catch (error: CancellationException) {
        // Rethrown so cancellation is not caught by the general Exception clause and turned into a
        // failed Result.
        throw error
    } catch (error: OcrException) {
        Result.failure(error)
    } catch (error: IllegalArgumentException) {
        // Argument errors are reported as input-limit failures, keeping their message when one
        // exists.
        Result.failure(
            OcrInputLimitException(
                error.message ?: "Recognition input limit exceeded.",
                null,
            ),
        )
    } catch (error: Exception) {
        Result.failure(
            LocalOcrFailureException("Local recognition failed.", error),
        )
    }
}

/**
 * Registers a new mutator with [gate], then runs [block] on [receiver] under the gate's mutex,
 * clearing the current mutator when the block ends.
 */
internal fun <T, R> mutateWithTask(
    priority: MutationPriority,
    gate: MutationGate,
    block: suspend T.() -> R,
    receiver: T,
): suspend CoroutineScope.() -> R = {
    val mutator = ActiveMutator(priority, coroutineContext[Job]!!)
    gate.tryMutateOrCancel(mutator)
    gate.mutex.withLock {
        try {
            receiver.block()
        } finally {
            // Clears only if this mutator is still current, so a newer mutator that replaced it
            // stays registered.
            gate.currentMutator.compareAndSet(mutator, null)
        }
    }
}
