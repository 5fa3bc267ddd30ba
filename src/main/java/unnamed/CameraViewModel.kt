/*
 * Drives the capture flow through one StateFlow of CameraUiState. An image arrives in one of three
 * ways. takePhoto saves a cache file, which the camera callback hands to onPhotoSaved. pickImage
 * copies a content Uri, and openPath copies a file and then reuses onPhotoSaved. Every successful
 * path ends in stage, which leaves the image awaiting review. recognitionTask then calls
 * onRecognitionStarted, stagedImageFile, and either onRecognized or showError. Every state change
 * goes through change, and the strategy and image location are also mirrored into savedState.
 */
package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The capture screen's view model (Job2, pv, CaptureViewModel): the chosen recognition strategy,
 * the image staged from the camera or a picked content:// image, and the recognition job whose
 * notes go to the review screen (their ids in [CameraUiState.result]).
 */
class CameraViewModel(
    @JvmField val repository: SettingsSource,
    @JvmField val imageStore: ImageStore,
) : ViewModel(), PreviewState {
    /**
     * Answers the first-entry effect through savedStateHandle and keeps the strategy and image
     * keys.
     */
    @JvmField
    val savedState = SavedStateHandle()

    @JvmField
    val uiState = StateCell(CameraUiState())

    /** The running recognition or photo job (pv.j); a new one starts only when this is inactive. */
    @JvmField
    var recognitionJob: Job? = null

    /** Set while a caller awaits the next photo in [pendingPhoto] instead of staging it. */
    @JvmField
    var awaitingPhoto: Boolean = false

    /**
     * Completes with the next photo's file while awaitingPhoto is set. A CompletableDeferred
     * completes only once, so each awaited photo needs a new one, which is why this is a var.
     */
    @JvmField
    var pendingPhoto: CompletableDeferred<File> = CompletableDeferred()

    override val savedStateHandle: PreviewState.Handle get() = savedState
    override val cameraUiState: StateFlow<*> get() = uiState

    /**
     * viewModelScope is cancelled when the view model is cleared, so this turns false afterwards.
     */
    override fun isActive(): Boolean = viewModelScope.isActive

    private fun change(block: (CameraUiState) -> CameraUiState) {
        // update retries the block until its compareAndSet succeeds, so the block may run more
        // than once and must only build the new state.
        uiState.update { block(it as CameraUiState) }
    }

    /** Chooses the recognition strategy (TaskDispatcher 2 and 4, selectStrategy). */
    fun select(strategy: String) {
        // Mirrors the choice into the saved state as well as the UI state.
        savedState["strategy"] = strategy
        change { it.copy(strategy = strategy) }
    }

    /** Remembers the accepted image (TaskDispatcher 3 then puts it in the state). */
    fun onImage(image: ImageState) {
        savedState["image"] = image.location
    }

    /** Takes a photo with the camera; the saved-callback (DispatchRunnable 7) stages it. */
    fun takePhoto() {
        // The random name keeps successive photos in the cache directory from overwriting each
        // other.
        val file = File(imageStore.context.cacheDir, "photo-" + UUID.randomUUID() + ".png")
        change { it.copy(capturing = true, cameraChosen = true, error = null) }
        // The executor posts the camera's callback to the main thread's looper.
        val main = Handler(Looper.getMainLooper())
        try {
            // The TaggedPair carries this view model and the target file to the saved-callback.
            CameraDevice.takePicture(file, TakePictureRequest(Executor { main.post(it) }, TaggedPair(this, file, 0.toByte(), false)))
        } catch (e: Exception) {
            // Covers only a failure thrown synchronously. showError also clears capturing and
            // allows a retry when an image is already staged.
            showError("The photo could not be taken. You can still choose an image.")
        }
    }

    /** Stages a saved photo as the camera crop (SuspendTask 6). */
    suspend fun onPhotoSaved(file: File) {
        // Used as the name under which SuspendTask kind 6 stores the photo.
        val id = UUID.randomUUID().toString()
        // Any failure while storing becomes null, so it shares the error path with a missing
        // result.
        val staged = try {
            @Suppress("UNCHECKED_CAST")
            (SuspendTask(file, imageStore, null, 6.toByte()) as suspend (String) -> Any?).invoke(id) as StagedImage?
        } catch (e: Exception) {
            null
        }
        // The cache file is removed whether or not staging succeeded.
        file.delete()
        if (staged == null) {
            showError("Could not save the photo. Check free storage and retry.")
        } else {
            stage(staged)
        }
    }

    /** Copies a picked content:// image into the image store (SuspendTask 5). */
    fun pickImage(uri: Uri) {
        // busy stays set until stage or showError clears it.
        change { it.copy(busy = true, error = null) }
        viewModelScope.launch {
            val staged = try {
                @Suppress("UNCHECKED_CAST")
                (SuspendTask(uri, imageStore, null, 5.toByte()) as suspend (String) -> Any?).invoke(UUID.randomUUID().toString()) as StagedImage
            } catch (e: Exception) {
                // Shows the exception's own message when it has one, else the generic text.
                showError(e.message ?: "The image could not be read.")
                // Skips staging, so the previous state stays apart from the error fields.
                return@launch
            }
            stage(staged)
        }
    }

    /** Stages the image at a pending path (NotesCoroutineTask 1). */
    fun openPath(path: String) {
        // The pending path is cleared before the copy starts.
        change { it.copy(pendingPath = null) }
        // Overwrites any same-named file. onPhotoSaved deletes this copy, so the file at path
        // itself is never deleted here.
        viewModelScope.launch { onPhotoSaved(File(path).copyTo(File(imageStore.context.cacheDir, "opened-" + UUID.randomUUID()), true)) }
    }

    private fun stage(staged: StagedImage) {
        // Staging clears capturing, busy, error, an earlier result and canRetry in one
        // replacement. imageState then points at the staged file.
        change {
            it.copy(
                source = staged, imageState = ImageState(staged.file.path), capturing = false, busy = false,
                awaitingReview = true, error = null, result = null, canRetry = false,
            )
        }
    }

    /** The camera permission's answer. */
    fun onPermissionResult(granted: Boolean) {
        // Marks the permission as requested whatever the answer was.
        change { it.copy(permissionRequested = true, permissionGranted = granted) }
    }

    /** Closes the camera; a picked image can still be used. */
    fun closeCamera() {
        change { it.copy(cameraChosen = false, capturing = false) }
    }

    /** Stops the camera and any running job (the camera is unavailable). */
    fun cancel() {
        // The job is cancelled before the camera binding is reset.
        recognitionJob?.cancel()
        resetCameraBinding()
    }

    fun resetCameraBinding() {
        // With this cleared, the next saved photo is staged instead of completing pendingPhoto.
        awaitingPhoto = false
        change { it.copy(capturing = false) }
    }

    fun consumeUiEvent() {
        // Clears the result and error once the screen has acted on them, and leaves review.
        change { it.copy(result = null, error = null, awaitingReview = false) }
    }

    fun showError(message: String) {
        // canRetry is true only if a source is staged, so a failed photo with nothing staged
        // offers no retry.
        change { it.copy(error = message, capturing = false, processing = false, busy = false, canRetry = it.source != null) }
    }

    /** Drops the staged image and the chosen strategy (NoteActionHandler 4 and 6). */
    fun discard() {
        // The running job is cancelled first. cleanupImage then gets kind 1 for a discard, whereas
        // retake passes kind 2.
        recognitionJob?.cancel()
        viewModelScope.launch { cleanupImage(this@CameraViewModel, 1.toByte()) }
    }

    /** Drops the photo to take another one (NoteActionHandler 8). */
    fun retake() {
        recognitionJob?.cancel()
        viewModelScope.launch { cleanupImage(this@CameraViewModel, 2.toByte()) }
    }

    fun onRecognitionStarted() {
        // processing stays set until onRecognized or showError clears it.
        change { it.copy(processing = true, error = null, canRetry = false) }
    }

    /**
     * Null while nothing is staged; recognitionTask then shows an error instead of recognising.
     */
    fun stagedImageFile(): File? = (uiState.value as CameraUiState).source?.file

    fun onRecognized(noteIds: List<String>) {
        // The ids go to the review screen. processing and awaitingReview are cleared together.
        change { it.copy(processing = false, result = noteIds, awaitingReview = false) }
    }
}
