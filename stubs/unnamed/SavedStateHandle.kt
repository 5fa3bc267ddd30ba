// Stand-in for androidx.lifecycle.SavedStateHandle (no served jar has it): a map with get/set/remove.
package unnamed

class SavedStateHandle : PreviewState.Handle {
    private val values = HashMap<String, Any?>()

    override fun get(key: String): Any? = values[key]

    /** set with the value first, as the first-entry effect calls it. */
    override fun set(value: Any?, key: String) {
        values[key] = value
    }

    /**
     * Any value is stored, where the library's set rejects types a Bundle can't hold.
     */
    operator fun set(key: String, value: Any?) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> remove(key: String): T? = values.remove(key) as T?
}
