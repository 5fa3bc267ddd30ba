/*
 * Each of the three modes carries the lowercase string that is saved, so stored data depends on
 * storedValue rather than on the constant names.
 */
package unnamed

/** The app's appearance: follow the system, or always light or dark. storedValue is what the preferences hold. */
enum class ThemeMode(@JvmField val storedValue: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
}
