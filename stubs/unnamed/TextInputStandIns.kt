// Stand-in for the Compose text-input, text-field and text-layout internals that SuspendTaskRunner
// (opcodes 0, 2 and 3) and TextClassifierHelper run on: the legacy text input session
// (AndroidLegacyPlatformTextInputServiceAdapter), snapshotFlow, TextFieldValue/TextRange,
// TextLayoutResult, BringIntoViewRequester, the text delegate's default size and LocaleList.
package unnamed

import android.view.View
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Holds the text input request that is current while a session runs. */
class InputRequestHolder {
    @JvmField
    var tag: Any? = null
}

/** The view text input runs for; runSession(request) never returns normally. */
interface InputViewOwner {
    val view: View
    fun runSession(request: ViewWrapper, continuation: Continuation<Any?>): Any?
}

/** The input method callbacks of a session. */
interface SessionCallback

/** Told of each new text input request. */
fun interface SessionListener {
    fun onSession(request: ViewWrapper)
}

class TargetHolder(@JvmField val view: View)

class ListenerAdapter(@JvmField val callback: SessionCallback)

/** The text input request: the view, its callbacks and its position holder. */
class ViewWrapper(@JvmField val view: View, @JvmField val listener: ListenerAdapter, @JvmField val target: TargetHolder)

object InputFlags {
    /** Stylus handwriting is not supported here. */
    @JvmField
    var enabled: Boolean = false
}

/** The stylus handwriting helper of a session; with no stylus it has nothing to do. */
class SessionTask(
    @JvmField val holder: InputRequestHolder,
    @JvmField val target: TargetHolder,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

/** A text field's state: its measure configuration, released when its session ends. */
class FieldState(@JvmField val measureConfig: MeasureConfig) {
    @JvmField
    var released: Boolean = false

    class MeasureConfig(@JvmField val style: Any?, @JvmField val density: Any?, @JvmField val fontResolver: Any?)
}

object FieldStateSupport {
    @JvmStatic
    fun release(state: FieldState) {
        state.released = true
    }
}

/** Reads a state's current value: a StateFlow's value, a function's result, or the value itself. */
class StateReader(@JvmField val source: Any?, @JvmField val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (source) {
        is StateFlow<*> -> source.value
        is Function0<*> -> source.invoke()
        else -> source
    }
}

/** snapshotFlow: emits the reader's current value. */
class ValueFlow(@JvmField val reader: Function0<Any?>?, @JvmField val context: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits once and completes, whereas snapshotFlow emits again each time a state it read
        // changes, so a collector here sees only the first value.
        collector.emit(reader?.invoke())
    }

    /** collect(collector) in compiled form. */
    fun collectInto(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { collect(collector) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** A flow operator (kind 26: distinctUntilChanged) over a source flow. */
class FlowOperator(@JvmField val source: Flow<Any?>, @JvmField val kind: Byte) {
    /** collect(collector) in compiled form: each value that differs from the one before. */
    fun collect(collector: FlowCollector<Any?>, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            var last: Any? = FlowOperator
            source.collect { value ->
                if (last === FlowOperator || last != value) {
                    last = value
                    collector.emit(value)
                }
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    companion object
}

/** Hands each collected value to the field's callback (a Function1 in target). */
class FieldCollector(
    @JvmField val state: FieldState,
    @JvmField val target: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as? Function1<Any?, Any?>)?.invoke(value)
    }
}

/** Rect. */
class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

/** BringIntoViewRequester: request(rect) in compiled form. */
interface ViewRequester {
    fun request(rect: Bounds, continuation: Continuation<Any?>): Any?
}

/** TextFieldValue: its selection as a packed TextRange. */
class EditState(@JvmField val text: String, @JvmField val selection: Long)

/** The text layout of a field: its input text and each character's box. */
class LayoutHolder(@JvmField val layout: Layout) {
    class Layout(@JvmField val input: Input, private val boxes: List<Bounds>) {
        fun cursorRect(index: Int): Bounds = boxes[index]
    }

    class Input(@JvmField val text: Text)

    class Text(@JvmField val value: String)
}

/** TextRange packed in a long: start in the high 32 bits, end in the low 32 bits. */
object RangeCodec {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xffffffffL).toInt()

    @JvmStatic
    fun isSame(first: Long, second: Long): Boolean = first == second
}

typealias RangePacking = RangeCodec

class TextStyleSpec(@JvmField val fontSize: Float)

class DensitySpec(@JvmField val density: Float)

/** Resolves font families; one default font here. */
open class FontResolver

object TextSizing {
    /** The packed size (width high, height low) of one default character of the style. */
    @JvmStatic
    fun defaultTextSize(style: TextStyleSpec, density: DensitySpec, fontResolver: FontResolver): Long {
        // Both sides come from the scaled font size, with width taken as 0.6 of it, rather than
        // measured from a laid-out paragraph as Compose does; for example font size 16 at density
        // 2 gives height 32 and width ceil(19.2) = 20, packed as 20 shl 32 or 32.
        val height = Math.ceil((style.fontSize * density.density).toDouble()).toLong()
        val width = Math.ceil((style.fontSize * density.density * 0.6f).toDouble()).toLong()
        return (width shl 32) or (height and 0xffffffffL)
    }
}

/** Whether the selected text is editable or static. */
enum class SelectedTextType { EditableText, StaticText }

/** LocaleList: the locales given to the text. */
class LocaleListHolder(private val items: List<Item>) : Iterable<LocaleListHolder.Item> {
    override fun iterator(): Iterator<Item> = items.iterator()

    class Item(@JvmField val locale: Locale)
}

/** Locale.current: the platform's current locales. */
object LocaleSource {
    @JvmField
    val platform = Platform()

    class Platform {
        // Gives only Locale.getDefault(), whereas Compose on Android reads the platform's whole
        // default locale list, so a user with several locales gets just the first here.
        fun current(): Current = Current(listOf(LocaleListHolder.Item(Locale.getDefault())))
    }

    class Current(@JvmField val locales: List<LocaleListHolder.Item>)
}
