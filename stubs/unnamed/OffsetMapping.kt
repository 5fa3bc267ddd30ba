// Stands in for Compose's OffsetMapping: maps an offset in a text field's text to the offset in
// its visually transformed text.
package unnamed

fun interface OffsetMapping {
    /**
     * Maps one way only; Compose's OffsetMapping also has transformedToOriginal.
     */
    fun index(offset: Int): Int

    companion object {
        /** The mapping of text shown as it is. */
        @JvmField
        val IDENTITY = OffsetMapping { it }
    }
}
