/*
 * normalizeHex checks and expands hex strings, and nameOf maps a normalised colour to the closest
 * of eleven named colours by squared RGB distance.
 */
package unnamed

/** Ink colour helpers of the note editor: hex normalisation and a readable colour name. */
object InkColors {
    private val names = linkedMapOf(
        "Black" to 0x000000, "White" to 0xFFFFFF, "Gray" to 0x808080, "Red" to 0xD32F2F,
        "Orange" to 0xF57C00, "Yellow" to 0xFBC02D, "Green" to 0x388E3C, "Blue" to 0x1976D2,
        "Purple" to 0x7B1FA2, "Pink" to 0xE91E63, "Brown" to 0x5D4037,
    )

    /** "#RRGGBB" in upper case for "#rgb", "rgb", "#rrggbb" or "rrggbb"; null for anything else. */
    @JvmStatic
    fun normalizeHex(value: String?): String? {
        val digits = value?.trim()?.removePrefix("#") ?: return null
        // Example: "#abc" gives "#AABBCC"; an empty string passes this check but has length 0, so
        // it gives null.
        if (digits.any { Character.digit(it, 16) < 0 }) return null
        return when (digits.length) {
            6 -> "#" + digits.uppercase()
            3 -> "#" + digits.uppercase().map { "$it$it" }.joinToString("")
            else -> null
        }
    }

    /** The name of the palette colour nearest to the hex colour. */
    @JvmStatic
    fun nameOf(hex: String): String {
        val rgb = normalizeHex(hex)?.substring(1)?.toInt(16) ?: return "Custom"
        // Example: "#F00" is FF0000, where Red scores 44²+47²+47² = 6354, below Pink at 11185 and
        // Orange at 15476, so the result is Red. Ties go to the first name in map order.
        return names.minByOrNull { (_, c) ->
            val dr = (c shr 16 and 0xFF) - (rgb shr 16 and 0xFF)
            val dg = (c shr 8 and 0xFF) - (rgb shr 8 and 0xFF)
            val db = (c and 0xFF) - (rgb and 0xFF)
            dr * dr + dg * dg + db * db
        }!!.key
    }
}
