/*
 * Removes camera images in one of three ways, picked by a mode byte, and then resets the camera
 * screen state. Mode 0 empties the whole image store on the IO dispatcher. Mode 1 deletes the
 * staged file, resets the camera binding, and clears the saved strategy so the camera must be
 * chosen again. Any other mode deletes the captured photo the same way but keeps the camera marked
 * as chosen. Both delete paths read the file path from uiState, delete the file, reset the
 * binding, update the state and consume the UI event, stopping after showing an error if any step
 * throws.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Only 0 and 1 are matched exactly, so any other byte, such as 2 or -1, falls to
 * removeCapturedPhoto.
 */
internal suspend fun cleanupImage(viewModel: CameraViewModel, mode: Byte) {
    when (mode) {
        0.toByte() ->
            viewModel.clearStoredImages()

        1.toByte() ->
            viewModel.removePreviousStagedImage()

        else ->
            viewModel.removeCapturedPhoto()
    }
}

private suspend fun CameraViewModel.clearStoredImages() {
    val store = this.imageStore

    // The caller suspends until clearAll finishes on the IO dispatcher; no UI state is touched
    // here.
    withContext(Dispatchers.IO) { store.clearAll() }
}

private suspend fun CameraViewModel.removePreviousStagedImage() {
    val savedState = this.savedState
    val uiState = this.uiState
    // A missing source or file gives null, which skips deletion and goes straight to the reset.
    val previousStagedImageOrNull =
        try {
            (uiState.value as CameraUiState).source?.file?.path
        } catch (e: Exception) {
            showError("Could not remove the previous staged image. Check free storage and retry.")
            return
        }
    // If deletion fails, the function returns before the reset, so the state still refers to the
    // file.
    if (previousStagedImageOrNull != null) {
        try {
            this.imageStore.deleteImage(previousStagedImageOrNull)
        } catch (e: Exception) {
            showError("Could not remove the previous staged image. Check free storage and retry.")
            return
        }
    }

    // The steps run in order with no rollback, so a throw partway through leaves the earlier steps
    // applied and only shows the error.
    try {
        resetCameraBinding()
        savedState.remove<Any>("strategy")
        // The saved state is set to match the cameraChosen = false written into uiState just
        // below.
        savedState["cameraChosen"] = false
        uiState.update {
            (it as CameraUiState).copy(
                source = null,
                previewBitmap = null,
                analysisResult = null,
                imageState = ImageState.NONE,
                cameraChosen = false,
                cropRect = null,
                processing = false
            )
        }
        consumeUiEvent()
    } catch (e: Exception) {
        showError("Could not remove the previous staged image. Check free storage and retry.")
    }
}

private suspend fun CameraViewModel.removeCapturedPhoto() {
    val stagedImageOrNull =
        try {
            (uiState.value as CameraUiState).source?.file?.path
        } catch (e: Exception) {
            showError("Could not remove the captured photo. Check free storage and retry.")
            return
        }
    if (stagedImageOrNull != null) {
        try {
            this.imageStore.deleteImage(stagedImageOrNull)
        } catch (e: Exception) {
            showError("Could not remove the captured photo. Check free storage and retry.")
            return
        }
    }

    try {
        resetCameraBinding()
        // Unlike the staged-image path, the saved state is left alone and cameraChosen stays true.
        this.uiState.update {
            (it as CameraUiState).copy(
                source = null,
                previewBitmap = null,
                analysisResult = null,
                imageState = ImageState.NONE,
                cameraChosen = true,
                cropRect = null,
                processing = false
            )
        }
        consumeUiEvent()
    } catch (e: Exception) {
        showError("Could not remove the captured photo. Check free storage and retry.")
    }
}
