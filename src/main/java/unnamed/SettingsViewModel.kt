/*
 * Keeps the settings screen's state in one StateCell, in step with the repository's stored default
 * strategy and Zettelkasten flag. A coroutine started on construction writes every stored change
 * into the cell. selectStrategy and setZettelkastenEnabled change what is shown and hand the
 * saving to separate tasks.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The settings screen's view model (also RecognitionViewModel in SuspendTask2 stage 3 and
 * ToggleViewModel in TaskDispatcher variant 16): follows the stored default recognition and
 * Zettelkasten switch, and saves a new choice of either.
 */
class SettingsViewModel(@JvmField val settings: SettingsRepository) : ViewModel() {
    /** The screen state; state is the same cell under the name TaskDispatcher reads. */
    @JvmField
    val uiState: StateCell = StateCell(SettingsUiState(@Suppress("UNCHECKED_CAST") (StrategyCatalog.all as List<RecognitionStrategy>), null, true, false, null))

    /**
     * state is the same object as uiState, not a second cell, so an update through either name is
     * seen through both.
     */
    @JvmField
    val state: StateCell = uiState

    /** The settings repository under the name ToggleSaveJob reads. */
    val repository: SettingsRepository get() = settings

    init {
        // The stored values replace the shown ones on every change; loading ends with the first.
        viewModelScope.launch {
            // combine emits only after both repository flows have emitted once, so loading stays
            // true until then; after that, a change in either re-emits the pair.
            combine(settings.defaultRecognition, settings.zettelkastenEnabled) { id, enabled -> Pair(id, enabled) }.collect { (id, enabled) ->
                uiState.update { s ->
                    val current = s as SettingsUiState
                    // A null stored id shows the local strategy as selected; the message is
                    // carried over unchanged.
                    SettingsUiState(current.strategies, id ?: StrategyCatalog.LOCAL.id, false, enabled, current.message)
                }
            }
        }
    }

    /** Shows the strategy as the default and saves it (SuspendTask2 stage 3 shows a failure). */
    fun selectStrategy(id: String) {
        uiState.update { s ->
            val current = s as SettingsUiState
            // Setting message to null clears an earlier failure as soon as a new strategy is
            // picked; loading is left as it is.
            SettingsUiState(current.strategies, id, current.loading, current.zettelkastenEnabled, null)
        }
        viewModelScope.launch {
            // The launched coroutine's own continuation goes to SuspendTask2, which may keep it
            // suspended until its work is done.
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@SettingsViewModel, id, c, 3.toByte()).invoke(this, c) }
        }
    }

    /** Shows the switch and saves it: the body is TaskDispatcher variant 16 (the switch's handler). */
    fun setZettelkastenEnabled(enabled: Boolean) {
        TaskDispatcher(1, this, SettingsViewModel::class.java, "setZettelkastenEnabled", "setZettelkastenEnabled(Z)V", 0, 16.toByte()).invoke(enabled)
    }
}
