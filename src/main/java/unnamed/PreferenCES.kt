package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Preferences (androidx.datastore) as StateMachineContinuation reads them: c = get. */
typealias on1 = Preferences

fun <T> Preferences.c(key: Preferences.Key<T>): T? = this[key]

/** The preference keys StateMachineContinuation reads; Appearance is PreferenceKeys.THEME_MODE's name. */
object PreferenCES {
    @JvmField
    val Appearance = stringPreferencesKey("appearance")

    @JvmField
    val Customized = booleanPreferencesKey("customized")

    @JvmField
    val Trusted = stringPreferencesKey("trusted")
}
