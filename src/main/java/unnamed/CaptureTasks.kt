/*
 * Holds the suspend jobs that the capture and editor screens launch. recognitionTask calls
 * onRecognitionStarted, then stagedImageFile, then picks an engine. A null strategy means "local",
 * and an unknown one falls back to OcrEngine.LOCAL. It then calls recognizeToNotes, which decodes
 * the image on IO, recognises it, and saves one note per line through noteFromLine. The job ends
 * in onRecognized or showError. saveNoteTask updates ThemeState through updateTheme's
 * compare-and-set loop before and after repository.save.
 */
package unnamed

import android.graphics.BitmapFactory
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/** The note editor's save job (h, kind 24): stores the edited note and shows it as saved, or the error. */
fun saveNoteTask(editor: ThemeViewModel, note: Note): suspend CoroutineScope.() -> Unit = {
    val state = editor.state
    updateTheme(state) { ThemeState.copy(it, null, false, null, null, null, false, null, true, false, false, 1915) }
    editor.repository.save(note)
        .onSuccess {
            // On success, the state receives the saved note and its ink colour.
            updateTheme(state) { ThemeState.copy(it, note, false, null, null, note.inkColorHex, false, null, false, false, false, 1610) }
        }
        .onFailure { error ->
            val message = error.message ?: error.javaClass.simpleName
            // Uses the exception's class name when the error has no message.
            updateTheme(state) { ThemeState.copy(it, null, false, message, null, null, false, null, false, false, false, 1915) }
        }
}

/**
 * Retries until compareAndSet succeeds, so the block may run several times and must only compute a
 * state. A value that is not a ThemeState throws ClassCastException.
 */
private inline fun updateTheme(state: StateCell, block: (ThemeState) -> ThemeState) {
    while (true) {
        val current = state.value
        if (state.compareAndSet(current, block(current as ThemeState))) return
    }
}

/** Reads an image file into ARGB pixels for recognition. */
fun prepareImage(file: File): PreparedImage {
    // use closes the stream even if decoding throws. decodeStream returns null for undecodable
    // data, which becomes LocalOcrFailureException.
    val bitmap = java.io.FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        ?: throw LocalOcrFailureException("The image could not be read.", null)
    // Holds one Int per pixel. A 4000×3000 image needs 12,000,000 ints, about 48 MB.
    val pixels = IntArray(bitmap.width * bitmap.height)
    // A stride equal to the width stores the rows back to back, top row first.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    return PreparedImage(bitmap.width, bitmap.height, pixels)
}

/** The note a recognised line becomes: its text, confidence, box (flat x0, y0, x1, y1, ...) and provenance. */
fun noteFromLine(line: RecognizedLine, index: Int, imagePath: String, sourceId: String, result: RecognitionResult): Note =
    Note(
        UUID.randomUUID().toString(), Clock.System.now(), imagePath, line.text, null, null, line.confidence,
        null, false, emptyList<String>(), emptyList<String>(), sourceId, index,
        line.points.flatMap { listOf(it.x, it.y) }, result.backend, result.modelVersion, null, NoteCategoryDefaults.DEFAULT,
    )

/**
 * Recognises the staged image on the device and stores one note per recognised line.
 * Returns the ids of the stored notes, in reading order, for the review screen.
 */
suspend fun recognizeToNotes(image: File, engine: OcrEngine, repository: SettingsSource): Result<List<String>> {
    val prepared = try {
        // Decoding runs on the IO dispatcher, so the caller's thread is not blocked.
        withContext(Dispatchers.IO) { prepareImage(image) }
    } catch (error: OcrException) {
        return Result.failure(error)
    }
    // getOrElse with return passes the engine's failure straight back out of this function.
    val result = engine.recognize(prepared).getOrElse { return Result.failure(it) }
    // All notes from one image share this id, and each note keeps its line index.
    val sourceId = UUID.randomUUID().toString()
    val ids = ArrayList<String>()
    result.lines.forEachIndexed { index, line ->
        val note = noteFromLine(line, index, image.path, sourceId, result)
        // Stops at the first failed save and returns that failure.
        repository.save(note).getOrElse { return Result.failure(it) }
        ids.add(note.id)
    }
    // An image with no recognised lines yields success with an empty list.
    return Result.success(ids)
}

/**
 * The capture screen's recognition job (ov, j, h kind 8): recognises the staged image with the
 * chosen strategy (null: the default one) and hands the stored notes' ids to the view model.
 */
fun recognitionTask(viewModel: CameraViewModel, strategy: String?, options: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.onRecognitionStarted()
    val image = viewModel.stagedImageFile()
    val engine = OcrEngines.find("local", strategy ?: "local") ?: OcrEngine.LOCAL
    if (image == null) {
        // showError also clears the processing flag that onRecognitionStarted set.
        viewModel.showError("Choose or take a picture first.")
    } else {
        // The ids reach the view model in line order. A failure without a message shows the
        // generic text.
        recognizeToNotes(image, engine, viewModel.repository)
            .onSuccess { viewModel.onRecognized(it) }
            .onFailure { viewModel.showError(it.message ?: "Local recognition failed.") }
    }
}

/** The camera's photo-saved job (h, kind 9): stages the photo through the view model. */
fun photoSavedTask(viewModel: CameraViewModel, file: File): suspend CoroutineScope.() -> Unit = {
    viewModel.onPhotoSaved(file)
}
