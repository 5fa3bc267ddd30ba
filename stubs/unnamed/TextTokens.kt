// Stand-in for Material3's TextFieldColors: the colours of a text field in each state.
package unnamed

class TextTokens(
    @JvmField val focusedTextColor: Long,
    @JvmField val unfocusedTextColor: Long,
    @JvmField val disabledTextColor: Long,
    @JvmField val errorTextColor: Long,
    @JvmField val focusedContainerColor: Long,
    @JvmField val unfocusedContainerColor: Long,
    @JvmField val disabledContainerColor: Long,
    @JvmField val errorContainerColor: Long,
    @JvmField val cursorColor: Long,
    @JvmField val errorCursorColor: Long,
    @JvmField val selectionColors: SelectionPalette?,
    @JvmField val focusedIndicatorColor: Long,
    @JvmField val unfocusedIndicatorColor: Long,
    @JvmField val disabledIndicatorColor: Long,
    @JvmField val errorIndicatorColor: Long,
    @JvmField val focusedLeadingIconColor: Long,
    @JvmField val unfocusedLeadingIconColor: Long,
    @JvmField val disabledLeadingIconColor: Long,
    @JvmField val errorLeadingIconColor: Long,
    @JvmField val focusedTrailingIconColor: Long,
    @JvmField val unfocusedTrailingIconColor: Long,
    @JvmField val disabledTrailingIconColor: Long,
    @JvmField val errorTrailingIconColor: Long,
    @JvmField val focusedLabelColor: Long,
    @JvmField val unfocusedLabelColor: Long,
    @JvmField val disabledLabelColor: Long,
    @JvmField val errorLabelColor: Long,
    @JvmField val focusedPlaceholderColor: Long,
    @JvmField val unfocusedPlaceholderColor: Long,
    @JvmField val disabledPlaceholderColor: Long,
    @JvmField val errorPlaceholderColor: Long,
    @JvmField val focusedSupportingTextColor: Long,
    @JvmField val unfocusedSupportingTextColor: Long,
    @JvmField val disabledSupportingTextColor: Long,
    @JvmField val errorSupportingTextColor: Long,
    @JvmField val focusedPrefixColor: Long,
    @JvmField val unfocusedPrefixColor: Long,
    @JvmField val disabledPrefixColor: Long,
    @JvmField val errorPrefixColor: Long,
    @JvmField val focusedSuffixColor: Long,
    @JvmField val unfocusedSuffixColor: Long,
    @JvmField val disabledSuffixColor: Long,
    @JvmField val errorSuffixColor: Long,
) {
    /** The indicator (underline or outline) colour for the field's state. */
    fun indicatorColor(enabled: Boolean, isError: Boolean, focused: Boolean): Long = when {
        !enabled -> disabledIndicatorColor
        isError -> errorIndicatorColor
        focused -> focusedIndicatorColor
        else -> unfocusedIndicatorColor
    }

    companion object {
        /** copy(selectionColors = selection). */
        @JvmStatic
        fun withSelection(t: TextTokens, selection: SelectionPalette?): TextTokens = TextTokens(t.focusedTextColor, t.unfocusedTextColor, t.disabledTextColor, t.errorTextColor, t.focusedContainerColor, t.unfocusedContainerColor, t.disabledContainerColor, t.errorContainerColor, t.cursorColor, t.errorCursorColor, selection, t.focusedIndicatorColor, t.unfocusedIndicatorColor, t.disabledIndicatorColor, t.errorIndicatorColor, t.focusedLeadingIconColor, t.unfocusedLeadingIconColor, t.disabledLeadingIconColor, t.errorLeadingIconColor, t.focusedTrailingIconColor, t.unfocusedTrailingIconColor, t.disabledTrailingIconColor, t.errorTrailingIconColor, t.focusedLabelColor, t.unfocusedLabelColor, t.disabledLabelColor, t.errorLabelColor, t.focusedPlaceholderColor, t.unfocusedPlaceholderColor, t.disabledPlaceholderColor, t.errorPlaceholderColor, t.focusedSupportingTextColor, t.unfocusedSupportingTextColor, t.disabledSupportingTextColor, t.errorSupportingTextColor, t.focusedPrefixColor, t.unfocusedPrefixColor, t.disabledPrefixColor, t.errorPrefixColor, t.focusedSuffixColor, t.unfocusedSuffixColor, t.disabledSuffixColor, t.errorSuffixColor)
    }
}
