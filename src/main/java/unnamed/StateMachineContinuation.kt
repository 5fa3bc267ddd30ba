/*
 * Converts each collected value into one downstream emission, choosing the conversion by the index
 * byte: unwrapping a state result, reading appearance, customization or trusted-package entries
 * from preferences, or checking recognition settings. Each emit either forwards exactly one
 * converted value to the wrapped collector or throws. The value must match the type its index
 * expects, or the cast fails.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * index is fixed at construction, so one instance applies the same branch to every value it
 * receives.
 */
class StateMachineContinuation(
    @JvmField val continuation: FlowCollector<Any?>,
    @JvmField val index: Byte
) : FlowCollector<Any?> {

    // Maps each collected value according to index and forwards the result to the downstream collector.
    override suspend fun emit(value: Any?) {
        when (index) {
            0.toByte() -> {
                // Only StateSuccess reaches downstream; a read failure is rethrown as its stored
                // exception.
                when (val state = value as StateResult) {
                    is ReadException -> {
                        throw state.readException
                    }
                    is StateSuccess -> {
                        continuation.emit(state.value)
                    }
                    is UnInitialized,
                    is Final,
                    is NoValue -> {
                        ErrorUtils.throwIllegalState("This is a bug in DataStore. Please file a bug at: " +
                                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                        )
                    }
                    else -> ErrorUtils.throwNoWhenBranchMatched()
                }
            }

            1.toByte() -> {
                val appearanceName = (value as Preferences)[PreferenceKeys.APPEARANCE]

                val appearance = if (appearanceName != null) {
                    // Matches by storedValue, not enum name; an unknown stored string goes to
                    // throwIllegalArgument and nothing is emitted.
                    ThemeMode.entries.firstOrNull { it.storedValue == appearanceName }
                        ?: run {
                            ErrorUtils.throwIllegalArgument("Unsupported appearance preference")
                            return
                        }
                } else {
                    // A missing appearance key falls back to SYSTEM rather than failing.
                    ThemeMode.SYSTEM
                }

                continuation.emit(appearance)
            }

            2.toByte() -> {
                val isCustomized = (value as Preferences)[PreferenceKeys.CUSTOMIZED] ?: false

                continuation.emit(isCustomized)
            }

            3.toByte() -> {
                val trustedPackages = PreferenceMapCodec.decode((value as Preferences)[PreferenceKeys.TRUSTED])

                continuation.emit(trustedPackages)
            }

            4.toByte() -> {
                val preferences = value as Preferences

                val trustedPackages =
                    if (preferences[PreferenceKeys.CUSTOMIZED] != true) {
                        emptyMap()
                    } else {
                        PreferenceMapCodec.decode(preferences[PreferenceKeys.TRUSTED])
                    }

                continuation.emit(trustedPackages)
            }

            else -> {
                val settings = value as StoredRecognitionSettings
                val keyError = settings.keyError
                val recognizerPackage = settings.settings.recognizerPackage

                // Both conditions are required: a keyError on a supported recognizer package, or
                // an unsupported package with no keyError, still emits the settings.
                if (!AllowedHosts.supported.contains(AllowedHosts(recognizerPackage)) && keyError != null) {
                    throw RouteException(keyError, null)
                }

                continuation.emit(settings.settings)
            }
        }
    }
}
