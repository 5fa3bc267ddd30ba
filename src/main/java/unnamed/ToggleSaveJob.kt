/*
 * A suspend function object that, when invoked, saves the enabled flag through the view model's
 * repository and returns once that suspending save completes.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the Zettelkasten switch after TaskDispatcher variant 16 has shown it in the state.
 */
class ToggleSaveJob(
    @JvmField val viewModel: SettingsViewModel,
    @JvmField val enabled: Boolean,
    completion: Continuation<*>?,
    @JvmField val variant: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.setZettelkastenEnabled(enabled)
    }
}
