/*
 * Adds two sets of helpers for a larger program: layout constants and small service
 * implementations in the companion object, and an instance whose `bits` byte chooses how
 * `getWindowBounds` measures an activity's window. The companion's `decodeLabelScores` turns a
 * frame-by-label score matrix into text and an average confidence. `getCachedParams` builds a
 * colour parameter set once per view-state holder and reuses it afterwards. `exportNotes` writes
 * notes into a ZIP stream in order: each distinct attachment, then one Markdown file with YAML
 * front matter per note, then an index file. Attachment entry names and note file names are worked
 * out before the note files are written, so links and embeds can refer to them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.Month
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.datetime.DateTimeArithmeticException

/**
 * Each instance holds only the `bits` byte. Apart from `getWindowBounds`, the interface methods
 * give fixed or context-derived answers that do not depend on `bits`.
 */
class AlignmentSpec(@JvmField val bits: Byte) :
    WindowBoundsHelper,
    DensityProvider,
    Resettable,
    LayoutDirectionProvider,
    FontFamilyProvider,
    Cancellable,
    PackedSizeProvider {

    companion object {
        /**
         * Each alignment pairs a horizontal and a vertical bias from -1 to 1, where -1 is start or
         * top, 0 is centre and 1 is end or bottom.
         */
        val TopStart = Alignment2(-1f, -1f)
        val TopCenter = Alignment2(0f, -1f)
        val TopEnd = Alignment2(1f, -1f)
        val CenterStart = Alignment2(-1f, 0f)
        val Center = Alignment2(0f, 0f)
        val CenterEnd = Alignment2(1f, 0f)
        val BottomStart = Alignment2(-1f, 1f)
        val BottomCenter = Alignment2(0f, 1f)
        val BottomEnd = Alignment2(1f, 1f)

        // Compose stand-in: node setters and layout alignments the compiled bodies read.
        @JvmField val setModifier = NodeSetter(0)
        @JvmField val setMeasurePolicy = NodeSetter(1)
        @JvmField val setResolvedCompositionLocals = NodeSetter(2)
        @JvmField val setCompositeKeyHash = NodeSetter(3)
        /**
         * The upper-case names point at the same setter objects as the camel-case ones, so the two
         * spellings can be used interchangeably. SET_MEASURE_RULES shares its setter with
         * SET_MEASURE_POLICY.
         */
        @JvmField val SET_MODIFIER = setModifier
        @JvmField val SET_MEASURE_POLICY = setMeasurePolicy
        @JvmField val SET_MEASURE_RULES = setMeasurePolicy
        @JvmField val SET_LOCAL_MAP = setResolvedCompositionLocals
        @JvmField val SET_LOCALS = setResolvedCompositionLocals
        @JvmField val SET_KEY_HASH = setCompositeKeyHash
        @JvmField val start: HorizontalAlignment = HorizontalAlignment { -1f }
        @JvmField val centerHorizontally: HorizontalAlignment = HorizontalAlignment { 0f }
        @JvmField val CENTER_HORIZONTALLY = centerHorizontally
        @JvmField val centerVertically: VerticalAlignment = VerticalAlignment { 0f }
        @JvmField val topStart = TopStart
        @JvmField val CENTER = Center
        /**
         * The coroutine context key for a Job, so a context can be asked for its Job.
         */
        @JvmField val JOB_KEY: kotlin.coroutines.CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job

        /**
         * These are single-axis biases that use the same -1 to 1 scale as the two-axis alignments
         * above.
         */
        val StartBias = HorizontalBias(-1f)
        @JvmField val CenterHorizontalBias = HorizontalBias(0f)
        val EndBias = HorizontalBias(1f)
        @JvmField val TopBias = VerticalBias(-1f)
        val CenterVerticalBias = VerticalBias(0f)
        @JvmField val BottomBias = VerticalBias(1f)

        /**
         * The holder must be a ViewStateHolder, or the cast throws. The first call on a holder
         * builds the parameters and stores them on that holder. Every later call on the same
         * holder returns that same object, so theme changes after the first call do not reach it.
         */
        fun getCachedParams(mv: ViewState): CachedParams {
            val holder = mv.get(ViewKeys.stateHolderKey) as ViewStateHolder
            val cached = holder.cachedParams
            if (cached == null) {
                val g = ColorMath.clearColor

                // The arguments are positional, so their order decides which field gets each
                // colour. Several of them are theme colours blended at 0.38, and some are the
                // clear colour.
                val created = CachedParams(
                    ViewKeys.resolve(
                        holder, ThemeColors.ON_PRIMARY
                    ),
                    g,
                    ViewKeys.resolve(
                        holder, ThemeColors.PRIMARY
                    ),
                    g,
                    ColorMath.blend(0.38f, ViewKeys.resolve(holder, ThemeColors.ON_SURFACE)),
                    g,
                    ColorMath.blend(0.38f, ViewKeys.resolve(holder, ThemeColors.ON_SURFACE)),
                    ViewKeys.resolve(
                        holder, ThemeColors.PRIMARY
                    ),
                    ViewKeys.resolve(
                        holder, ThemeColors.ON_SURFACE_VARIANT
                    ),
                    ColorMath.blend(
                        0.38f,
                        ViewKeys.resolve(
                            holder, ThemeColors.ON_SURFACE
                        )
                    ),
                    ColorMath.blend(
                        0.38f,
                        ViewKeys.resolve(
                            holder, ThemeColors.SURFACE_DEFAULT
                        )
                    ),
                    ColorMath.blend(
                        0.38f,
                        ViewKeys.resolve(
                            holder, ThemeColors.ON_SURFACE
                        )
                    )
                )

                // Storing the result on the holder is what lets later calls skip the rebuild.
                holder.cachedParams = created

                return created
            } else return cached
        }

        /**
         * The `bits` value picks the branch in `getWindowBounds`. Value 2 uses the display's
         * rectangle, value 3 uses the window configuration's app bounds, and every other value
         * uses the window configuration's full bounds.
         */
        val KIND_ONE = AlignmentSpec(1)

        val KIND_DISPLAY_BOUNDS = AlignmentSpec(2)

        val KIND_APP_BOUNDS = AlignmentSpec(3)

        val KIND_FOUR = AlignmentSpec(4)

        val KIND_FIVE = AlignmentSpec(5)

        val KIND_SEVENTEEN_LOGGER =
            Logger2(17)

        val KIND_EIGHT = AlignmentSpec(8)

        val KIND_NINE = AlignmentSpec(9)

        val CODE_FOUR =
            Tag(4)

        val CODE_FIVE =
            Tag(5)

        val CODE_SIX =
            Tag(6)

        val CODE_SEVEN =
            Tag(7)

        val FLAG_FIVE =
            Flag(5)

        val MODE_ZERO =
            Mode(0)

        val MODE_ONE =
            Mode(1)

        val MODE_TWO =
            Mode(2)

        val KIND_ELEVEN = AlignmentSpec(11)

        val KIND_TWELVE = AlignmentSpec(12)

        val KIND_FOURTEEN = AlignmentSpec(14)

        val KIND_FIFTEEN =
            AlignmentSpec(15)

        val KIND_SIXTEEN =
            AlignmentSpec(16)

        val KIND_SEVENTEEN = AlignmentSpec(17)

        val KIND_EIGHTEEN = AlignmentSpec(18)

        /**
         * This is the fixed answer `getLayoutDirection` gives for every instance.
         */
        val DefaultLayoutDirection = LayoutDirection.Ltr

        /**
         * This is what `getSize` returns for every instance.
         */
        val UnitSize =
            DensityImpl(1f, 1f)

        val KIND_NINETEEN = AlignmentSpec(19)

        val KIND_TWENTY = AlignmentSpec(20)

        /**
         * All four edges are NaN, which marks the rectangle as having no value.
         */
        val UnsetRect = Rect4(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        val KIND_TWENTY_TWO = AlignmentSpec(22)

        val KIND_TWENTY_THREE = AlignmentSpec(23)

        val KIND_TWENTY_FOUR = AlignmentSpec(24)

        val KIND_TWENTY_FIVE = AlignmentSpec(25)

        val KIND_TWENTY_SIX =
            AlignmentSpec(26)

        val KIND_TWENTY_SEVEN =
            AlignmentSpec(27)

        val KIND_TWENTY_EIGHT =
            AlignmentSpec(28)

        /**
         * The decoding is greedy. Each frame takes its highest-scoring label, repeats are
         * collapsed, and label 0 is treated as a blank that is never emitted. The method returns
         * null, after logging, when the shape is wrong, when any score is not finite, or, if
         * logits is false, when a winning score lies outside [0, 1.001].
         */
        fun decodeLabelScores(
            scores: FloatArray,
            frameCount: Int,
            labelCount: Int,
            logits: Boolean,
            labelFor: (Int) -> String
        ): DecodeResult? {
            // The product is taken as Long so that a large frameCount times labelCount cannot
            // overflow Int and pass the size check by accident.
            if (frameCount < 1 || labelCount < 2 || scores.size.toLong() != frameCount.toLong() * labelCount) {
                Logger2.error("Recognizer output has an unexpected shape")
                return null
            }
            val builder = StringBuilder()
            // This holds the previous frame's winning label, including 0. A blank between two
            // equal labels therefore lets the second one be emitted. For example, winners
            // 0,3,3,0,3,5 emit 3, 3 and 5.
            var lastNonZero = 0
            var sum = 0.0
            var samples = 0
            for (frame in 0 until frameCount) {
                val rowStart = frame * labelCount
                var best = 0
                // The comparison below is strict, so on a tie the lowest label index wins.
                var bestValue = Float.NEGATIVE_INFINITY
                for (label in 0 until labelCount) {
                    val value = scores[rowStart + label]
                    if (!value.isFinite()) {
                        Logger2.error("Recognizer produced non-finite scores")
                        return null
                    }
                    if (value > bestValue) {
                        best = label
                        bestValue = value
                    }
                }
                // Without logits, the winning score is used as the probability directly and must
                // lie in [0, 1.001]; the 0.001 slack admits values that round just above 1.
                val probability = if (!logits) {
                    if (bestValue < 0f || bestValue > 1.001f) {
                        Logger2.error("Recognizer produced invalid probabilities")
                        return null
                    }
                    bestValue
                } else {
                    // Softmax probability of the best label
                    var denominator = 0.0
                    // Subtracting the best score before taking exp keeps each term at most 1, so
                    // the sum cannot overflow. For scores [2, 0, 0] with best 2, the denominator
                    // is 1 + 2·e^-2 ≈ 1.271, giving a probability of about 0.787.
                    for (label in 0 until labelCount) {
                        denominator += kotlin.math.exp((scores[rowStart + label] - bestValue).toDouble())
                    }
                    (1.0 / denominator).toFloat()
                }
                // Collapse repeats and skip the blank label 0
                if (best != 0 && best != lastNonZero) {
                    builder.append(labelFor(best))
                    // Only frames that emit a label add to the confidence. Blanks and collapsed
                    // repeats do not count toward it.
                    sum += probability
                    samples++
                }
                // The previous label is updated on every frame, whether or not that frame emitted
                // anything.
                lastNonZero = best
            }
            // When no label was emitted, the result is empty text with confidence 0. Otherwise the
            // confidence is the mean probability, clamped to [0, 1] because raw probabilities may
            // reach 1.001.
            val confidence = if (samples == 0) {
                0f
            } else {
                (sum / samples).toFloat().coerceIn(0f, 1f)
            }
            return DecodeResult(builder.toString(), confidence)
        }
    }

    // Two Float.NaN values packed into one Long
    override fun getUnspecifiedPacked(): Long = 9205357640488583168L

    /**
     * No branch here catches exceptions other than the ones it lists. A failed cast or a null from
     * the `!!` reads is thrown to the caller.
     */
    override fun getWindowBounds(activity: Activity): Rect {
        return when (bits.toInt()) {
            2 -> {
                // `getRectSize` fills the rectangle with the display's usable area, which can be
                // smaller than the real size returned by `getRealSize`.
                val rect = Rect()
                val defaultDisplay = activity.windowManager.defaultDisplay
                defaultDisplay.getRectSize(rect)
                // In full-screen mode, the navigation bar height is added to whichever edge it
                // closes the gap to the real size. For example, a bottom of 2280, a bar of 120 and
                // a real height of 2400 give a bottom of 2400. The bottom edge is checked before
                // the right edge.
                if (!activity.isInMultiWindowMode) {
                    val point = Point()
                    defaultDisplay.getRealSize(point)
                    val resources = activity.resources
                    val navigationBarHeightId =
                        resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    val navigationBarHeight =
                        if (navigationBarHeightId > 0)
                            resources.getDimensionPixelSize(navigationBarHeightId)
                        else
                            0
                    if (rect.bottom + navigationBarHeight == point.y) {
                        rect.bottom += navigationBarHeight
                    } else if (rect.right + navigationBarHeight == point.x) {
                        rect.right += navigationBarHeight
                    }
                }
                rect
            }
            3 -> {
                val rect = Rect()
                val c =
                    activity.resources.configuration
                try {
                    // The window configuration is read through reflection. In multi-window mode
                    // its full bounds are used, and otherwise its app bounds are used. If any of
                    // the four caught reflection errors occurs, the code logs it and falls back to
                    // the display's rectangle size.
                    val windowConfigurationField =
                        Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfigurationField.isAccessible = true
                    val windowConfiguration = windowConfigurationField.get(c)!!
                    if (activity.isInMultiWindowMode) {
                        val bounds =
                            windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                                .invoke(windowConfiguration) as Rect
                        rect.set(bounds)
                    } else {
                        val appBounds =
                            windowConfiguration.javaClass.getDeclaredMethod("getAppBounds")
                                .invoke(windowConfiguration) as Rect
                        rect.set(appBounds)
                    }
                } catch (e: NoSuchFieldException) {
                    Log.w(LogTag.TAG, e)
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                } catch (e: NoSuchMethodException) {
                    Log.w(LogTag.TAG, e)
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                } catch (e: IllegalAccessException) {
                    Log.w(LogTag.TAG, e)
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                } catch (e: InvocationTargetException) {
                    Log.w(LogTag.TAG, e)
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                }

                // The real display size found here is used both by the navigation bar adjustment
                // and by the cutout check below.
                val defaultDisplay = activity.windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getRealSize(point)
                if (!activity.isInMultiWindowMode) {
                    val resources = activity.resources
                    val navigationBarHeightId =
                        resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    val navigationBarHeight =
                        if (navigationBarHeightId > 0)
                            resources.getDimensionPixelSize(navigationBarHeightId)
                        else
                            0
                    if (rect.bottom + navigationBarHeight == point.y) {
                        rect.bottom += navigationBarHeight
                    } else if (rect.right + navigationBarHeight == point.x) {
                        rect.right += navigationBarHeight
                    } else {
                        // When neither the bottom nor the right edge matches, a left edge equal to
                        // the bar height means the bar sits on the left. The left edge is then
                        // moved back to 0.
                        if (rect.left == navigationBarHeight) {
                            rect.left = 0
                        }
                    }

                }

                // The cutout adjustment runs only in full-screen mode, and only when the rectangle
                // is still smaller than the real display on at least one axis.
                if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
                    var displayCutout: DisplayCutout? = null
                    try {
                        // A DisplayInfo is created through reflection, filled from the display,
                        // and its cutout field is read. If any listed reflection error occurs, the
                        // code logs it and leaves the cutout null, so no edge changes.
                        val displayInfoClass = Class.forName("android.view.DisplayInfo")
                        val displayInfoConstructor = displayInfoClass.getConstructor()
                        displayInfoConstructor.isAccessible = true
                        val displayInfoInstance = displayInfoConstructor.newInstance()
                        val getDisplayInfoMethod =
                            defaultDisplay::class.java.getDeclaredMethod(
                                "getDisplayInfo",
                                displayInfoInstance::class.java
                            )
                        getDisplayInfoMethod.isAccessible = true
                        getDisplayInfoMethod.invoke(defaultDisplay, displayInfoInstance)
                        val displayCutoutField = displayInfoInstance.javaClass
                            .getDeclaredField("displayCutout")
                        displayCutoutField.isAccessible = true
                        val displayCutoutValue = displayCutoutField.get(displayInfoInstance)
                        if (displayCutoutValue is DisplayCutout) {
                            displayCutout = displayCutoutValue
                        }
                    } catch (e: ClassNotFoundException) {
                        Log.w(LogTag.TAG, e)
                    } catch (e: NoSuchMethodException) {
                        Log.w(LogTag.TAG, e)
                    } catch (e: NoSuchFieldException) {
                        Log.w(LogTag.TAG, e)
                    } catch (e: IllegalAccessException) {
                        Log.w(LogTag.TAG, e)
                    } catch (e: InvocationTargetException) {
                        Log.w(LogTag.TAG, e)
                    } catch (e: InstantiationException) {
                        Log.w(LogTag.TAG, e)
                    }

                    // Each edge is pushed out to the display border only if its gap matches that
                    // side's safe inset exactly. For example, a top of 80 with a top inset of 80
                    // becomes 0.
                    if (displayCutout != null) {
                        if (rect.left == displayCutout.safeInsetLeft) {
                            rect.left = 0
                        }
                        if (point.x - rect.right == displayCutout.safeInsetRight) {
                            rect.right += displayCutout.safeInsetRight
                        }
                        if (rect.top == displayCutout.safeInsetTop) {
                            rect.top = 0
                        }
                        if (point.y - rect.bottom == displayCutout.safeInsetBottom) {
                            rect.bottom += displayCutout.safeInsetBottom
                        }
                    }
                }

                rect
            }
            else -> {
                val c =
                    activity.resources.configuration
                try {
                    val windowConfigurationField =
                        Configuration::class.java.getDeclaredField("windowConfiguration")
                    windowConfigurationField.isAccessible = true
                    val windowConfiguration = windowConfigurationField.get(c)!!
                    val rect =
                        windowConfiguration.javaClass.getDeclaredMethod("getBounds")
                            .invoke(windowConfiguration) as Rect
                    // The bounds are copied into a new Rect, so the caller never holds the
                    // configuration's own object.
                    Rect(rect)
                } catch (e: NoSuchFieldException) {
                    Log.w(LogTag.TAG, e)
                    // When reflection fails, the result comes from the `bits` 3 strategy instead.
                    KIND_APP_BOUNDS.getWindowBounds(activity)
                } catch (e: NoSuchMethodException) {
                    Log.w(LogTag.TAG, e)
                    KIND_APP_BOUNDS.getWindowBounds(activity)
                } catch (e: IllegalAccessException) {
                    Log.w(LogTag.TAG, e)
                    KIND_APP_BOUNDS.getWindowBounds(activity)
                } catch (e: InvocationTargetException) {
                    Log.w(LogTag.TAG, e)
                    KIND_APP_BOUNDS.getWindowBounds(activity)
                }
            }
        }
    }

    /**
     * The density comes from the context's display metrics, so it can differ between contexts.
     */
    override fun getDensity(context: Context): Float {
        return context.resources.displayMetrics
            .density
    }

    /**
     * The cast means only Alignment2 values are accepted. Any other Alignment throws
     * ClassCastException.
     */
    fun createAlignmentModifier(c: Alignment): Modifier =
        AlignmentModifier(c as Alignment2)

    /**
     * Both cancel and reset do nothing for this type.
     */
    override fun cancel() {}

    override fun reset() {}

    override fun getLayoutDirection(): LayoutDirection =
        DefaultLayoutDirection

    override fun getSize(): Dimensions =
        UnitSize

    /**
     * The font family comes from the shared default in FontDefaults on every call.
     */
    override fun getFontFamily(): FontFamily =
        FontDefaults.defaultFamily.getFontFamily()

    /**
     * The ZIP is finished and flushed but not closed, so closing `stream` stays with the caller.
     * If the coroutine is cancelled, `ensureActive` throws between entries, and the stream is left
     * holding only the entries written so far.
     */
    suspend fun exportNotes(
        notes: ArrayList<Note>,
        options: ExportOptions,
        stream: OutputStream,
        readAttachment: suspend (Note) -> ByteArray?
    ): ExportResult {
        val zettelkasten = options.zettelkasten
        // The map goes from an image path to its entry name in the ZIP. It is filled before any
        // note file is built, so each note can embed its attachment.
        val zip = ZipOutputStream(stream)
        val exportedAttachments = mutableMapOf<String, String>()
        val seenPaths = mutableSetOf<String>()
        // Only the first note for each image path is kept, so a shared image is read and written
        // once.
        val pathOrder = notes.filter { seenPaths.add(it.imagePath) }
        val exportCoroutineContext = coroutineContext
        for (note in pathOrder) {
            exportCoroutineContext.ensureActive()
            // When the reader returns null, that image gets no entry and no map record, and its
            // notes are written without an embed.
            val bytes = readAttachment(note) ?: continue
            val fileName = note.imagePath.substringAfterLast('/')
            // Images in different folders can share a file name; a later one is numbered, so no
            // entry is added twice.
            val attachmentName = "attachments/" + if ("attachments/$fileName" in exportedAttachments.values) "${exportedAttachments.size + 1}-$fileName" else fileName
            // For example, "a/img.png" is stored as attachments/img.png. A later "b/img.png" then
            // finds that name taken and, with one entry already in the map, becomes
            // attachments/2-img.png.
            zip.putNextEntry(ZipEntry(attachmentName))
            zip.write(bytes)
            zip.closeEntry()
            exportedAttachments[note.imagePath] = attachmentName
        }
        // The index file's lower-cased base name is reserved first, so no note can be named the
        // same as the index.
        val reservedNames = mutableSetOf(
            "FPInk index.md".removeSuffix(".md")
                .lowercase(Locale.ROOT)
        )
        // Names are assigned in list order, so earlier notes keep the plain name. If two notes
        // share an id, `associate` keeps the later name for that id, but both names stay reserved.
        val fileNames = notes.associate { note ->
            val stamp = try {
                LocalDateTime.ofInstant(
                    Instant.ofEpochSecond(note.capturedAt.epochSeconds, note.capturedAt.nanosecondsOfSecond.toLong()),
                    options.zone.zoneId
                )
            } catch (e: DateTimeException) {
                // A time that cannot be represented in the chosen zone is rethrown as a
                // DateTimeArithmeticException that wraps the original error.
                throw DateTimeArithmeticException(e)
            }
            // This gives the month number from 1 to 12, which is zero-padded in the prefix. The
            // prefix has the form "YYYY-MM-DD HHmm".
            val monthNumber = Month.entries[stamp.month.value - 1].ordinal + 1
            val createdPrefix = "${stamp.year}-" +
                "${monthNumber.toString().padStart(2, '0')}-" +
                "${stamp.dayOfMonth.toString().padStart(2, '0')} " +
                "${stamp.hour.toString().padStart(2, '0')}" +
                stamp.minute.toString().padStart(2, '0')
            // The trim removes the trailing space when the note's title is empty.
            val base = "$createdPrefix ${NoteFormat.noteTitle(note)}".trim()
            var name = base
            var sequence = 2
            // Append a counter until the name is unique, ignoring case
            while (!reservedNames.add(name.lowercase(Locale.ROOT))) {
                name = "$base ($sequence)"
                sequence += 1
            }
            note.id to name
        }
        val files = notes.map { note ->
            val fileName = fileNames.getValue(note.id)
            // In zettelkasten mode the file goes into a folder named after its category. The wiki
            // links use only the file name, without the folder.
            val location = if (zettelkasten) "${NoteFormat.categoryTitle(note.zettelkastenCategory)}/" else ""
            val name = "$location$fileName.md"
            val yaml = buildString {
                appendLine("---")
                appendLine("id: ${NoteFormat.yamlString(note.id)}")
                appendLine("created: ${NoteFormat.yamlString(note.capturedAt.toString())}")
                appendLine("type: ${note.zettelkastenCategory.name.lowercase(Locale.ROOT)}")
                // The tag list always starts with "fpink", followed by the category tag in
                // zettelkasten mode. Each raw tag is trimmed, loses a leading "#", and is
                // normalised. A tag is dropped if it ends up empty or is already in the list.
                val tags = buildList {
                    add("fpink")
                    if (zettelkasten) add("zettelkasten/${note.zettelkastenCategory.name.lowercase(Locale.ROOT)}")
                    note.tags.forEach { rawTag ->
                        val tag = NoteFormat.tagTrim.normalize(
                            NoteFormat.tagSlug.normalize(rawTag.trim().removePrefix("#"), "-"),
                            ""
                        )
                        if (tag.isNotEmpty() && !contains(tag)) add(tag)
                    }
                }
                appendLine("tags: ${NoteFormat.yamlList(tags)}")
                appendLine("aliases: ${NoteFormat.yamlList(listOf(NoteFormat.noteTitle(note)))}")
                // Optional fields are written only when they are non-null, so their lines are
                // missing from notes that lack them.
                note.inkColorHex?.let { appendLine("ink-color: ${NoteFormat.yamlString(it)}") }
                note.inkColorName?.let { appendLine("ink-color-name: ${NoteFormat.yamlString(it)}") }
                note.sourceId?.let { appendLine("source: ${NoteFormat.yamlString(it)}") }
                note.paragraphIndex?.let { appendLine("paragraph: $it") }
                note.recognitionProvider?.let {
                    appendLine("recognition: ${NoteFormat.yamlString("$it${note.recognitionModelVersion?.let { version -> " $version" }.orEmpty()}")}")
                }
                note.confidence?.let { appendLine("confidence: $it") }
                appendLine("user-edited: ${note.userEdited}")
                appendLine("---")
                appendLine()
                appendLine(note.text.trimEnd())
                // The embed appears only when this note's image was actually written above.
                if (note.imagePath in exportedAttachments) {
                    appendLine()
                    appendLine("![[${exportedAttachments.getValue(note.imagePath)}]]")
                }
                if (note.links.isNotEmpty()) {
                    appendLine()
                    appendLine("## Links")
                    appendLine()
                    note.links.forEach { linkId ->
                        val target = fileNames[linkId]
                        // A link to an id that has a file name in this export becomes a wiki link.
                        // Otherwise the raw id is written as plain text.
                        appendLine(if (target != null) "- [[$target]]" else "- $linkId")
                    }
                }
            }
            ZipFileEntry(name, yaml)
        }

        // The index has the same name that was reserved earlier, so it cannot overwrite a note
        // file.
        val index = buildString {
            appendLine("---")
            appendLine("exported: ${NoteFormat.yamlString(options.exportedAt.toString())}")
            appendLine("notes: ${notes.size}")
            appendLine("tags: ${NoteFormat.yamlList(listOf("fpink"))}")
            appendLine("---")
            appendLine()
            appendLine("# FPInk export")
            if (zettelkasten) {
                // Categories are listed in enum order, and categories with no notes get no
                // heading.
                NoteCategory.entries.forEach { category ->
                    val group = notes.filter { it.zettelkastenCategory == category }
                    if (group.isNotEmpty()) {
                        appendLine()
                        appendLine("## ${NoteFormat.categoryTitle(category)}")
                        appendLine()
                        group.forEach { appendLine("- [[${fileNames.getValue(it.id)}]]") }
                    }
                }
            } else {
                appendLine()
                // Without zettelkasten mode, every note is listed once in input order.
                notes.forEach { appendLine("- [[${fileNames.getValue(it.id)}]]") }
            }
        }
        (files + ZipFileEntry("FPInk index.md", index)).forEach { entry ->
            exportCoroutineContext.ensureActive()
            // The note files are written in input order, and the index is written last.
            zip.putNextEntry(ZipEntry(entry.name))
            zip.write(entry.content.toByteArray(Charsets.UTF_8))
            zip.closeEntry()
        }
        // `finish` writes the ZIP's closing directory without closing the underlying stream. The
        // returned counts are all notes plus the number of distinct attachments written.
        zip.finish()
        zip.flush()
        return ExportResult(notes.size, exportedAttachments.size)
    }
}
