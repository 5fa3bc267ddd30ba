/*
 * Value types and text helpers for the notes export and the recognizer. ExportOptions and
 * ExportResult carry an export's inputs and counts. NoteFormat turns note text and categories into
 * titles, file-name parts and quoted YAML values, and TextRule wraps one compiled regex for
 * replace-all. LogTag and Logger2 give the helpers a shared log tag and a throwing failure for
 * unexpected states.
 */
package unnamed

import android.util.Log
import java.time.ZoneId
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId

/** What an export of notes is asked for: category folders, the zone of the file names, its time. */
data class ExportOptions(val zettelkasten: Boolean, val zone: TimeZone, val exportedAt: Instant)

/** The zone's java.time id, used to turn note times into local file-name stamps. */
val TimeZone.zoneId: ZoneId get() = toJavaZoneId()

/** Notes written and distinct attachments written. */
data class ExportResult(val count: Int, val attachmentCount: Int)

/** One text entry of the export archive. */
data class ZipFileEntry(val name: String, val content: String)

/** A text rule: every match of the pattern is replaced. */
class TextRule(pattern: String) {
    /**
     * Compiled once per rule, so every normalize call reuses the same pattern.
     */
    private val regex = Regex(pattern)

    fun normalize(input: String, replacement: String): String = regex.replace(input, replacement)
}

/** Titles, file-name parts and YAML values of the Markdown export. */
object NoteFormat {
    /** Runs of characters a tag may not hold (letters, digits, _, - and / stay). */
    @JvmField
    val tagSlug = TextRule("[^\\p{L}\\p{N}_/-]+")

    /** Dashes at either end of a tag. */
    @JvmField
    val tagTrim = TextRule("^-+|-+$")

    /**
     * Backslash, slash, colon, star, question mark, double quote, angle brackets, pipe, hash,
     * caret and square brackets each become a space.
     */
    private val unsafeTitle = Regex("[\\\\/:*?\"<>|#^\\[\\]]")

    private val spaces = Regex("\\s+")

    /** The first non-blank line of the text, without characters file names and links refuse, at most 60 characters. */
    @JvmStatic
    fun noteTitle(note: Note): String {
        // Lines are trimmed before the blank test, so a note holding only whitespace gets an empty
        // title.
        val line = note.text.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: ""
        // Unsafe characters become spaces, whitespace runs collapse to one space, and the result
        // is trimmed, cut to 60 characters and trimmed again, because the cut can end on a space;
        // a/b followed by two spaces and c becomes a b c.
        return line.replace(unsafeTitle, " ").replace(spaces, " ").trim().take(60).trim()
    }

    /** Fleeting for FLEETING: the category name in title case. */
    @JvmStatic
    fun categoryTitle(category: NoteCategory): String =
        category.name.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }

    /** A double-quoted YAML scalar. */
    @JvmStatic
    fun yamlString(value: String): String = buildString {
        append('"')
        for (c in value) {
            when {
                // Quotes and backslashes are escaped so that the value cannot end the
                // double-quoted scalar early; tab, newline and carriage return get short escapes.
                c == '"' -> append("\\\"")
                c == '\\' -> append("\\\\")
                c == '\n' -> append("\\n")
                c == '\r' -> append("\\r")
                c == '\t' -> append("\\t")
                // Any other character below space becomes backslash, u and four lowercase hex
                // digits; code 27 gives 001b after the u.
                c < ' ' -> append("\\u").append(c.code.toString(16).padStart(4, '0'))
                else -> append(c)
            }
        }
        append('"')
    }

    /** A YAML flow sequence of quoted strings. */
    @JvmStatic
    fun yamlList(values: List<String>): String = values.joinToString(", ", "[", "]") { yamlString(it) }
}

/** Text read from one line of recognizer output, with its mean confidence in [0, 1]. */
data class DecodeResult(val text: String, val confidence: Float)

/** Log tag of the window and recognizer helpers. */
object LogTag {
    const val TAG = "FPInk"
}

/** Merged logging helper; kind tells the instances apart. */
class Logger2(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun error(message: String) {
            Log.e(LogTag.TAG, message)
        }

        /** Fails for a state no branch expects. */
        @JvmStatic
        fun reportUnexpected(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
    }
}
