// Stand-in for the DataStore preferences pieces MutationPolicy's PreferencesSerializer body and
// FileSaver (FileStorage's writeData) call: PreferencesProto.PreferenceMap (PreferencesMessage),
// PreferencesProto.Value (PreferenceValue), PreferencesProto.StringSet (StringSetMessage),
// GeneratedMessageLite.Builder (MessageBuilder), ByteString (ByteBlock), Internal.EMPTY_BYTE_ARRAY
// (ByteArrays), CodedOutputStream (CodedOutput), InvalidProtocolBufferException
// (ProtoParseException), CorruptionException (DataCorruptedException), MutablePreferences
// (PreferenceStore), Preferences.Key (PreferenceKey), Preferences.Pair (PreferencePair), the
// serializer's WhenMappings (ValueCases, EnumOrdinals), FileWriteScope, UncloseableOutputStream,
// the serializer's writeTo (PreferencesSerializer) and the direct-boot exception wrapper
// (wrapExceptionIfDueToDirectBoot). The wire format is the real one: the messages are turned
// into the library's own PreferencesProto messages to be parsed and written.
package unnamed

import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.logging.Logger

/** PreferencesProto.PreferenceMap: the stored preferences by name. */
class PreferencesMessage {
    private val preferences = LinkedHashMap<String, PreferenceValue>()

    fun getPreferencesMap(): Map<String, PreferenceValue> = preferences

    fun getMutablePreferencesMap(): MutableMap<String, PreferenceValue> = preferences

    fun serializedSize(unused: Any?): Int = toProto().serializedSize

    fun writeTo(output: CodedOutput) {
        output.write(toProto().toByteArray())
    }

    private fun toProto(): PreferencesProto.PreferenceMap =
        PreferencesProto.PreferenceMap.newBuilder()
            .putAllPreferences(preferences.mapValues { it.value.toProto() })
            .build()

    companion object {
        @JvmStatic
        fun newBuilder(): MessageBuilder = MessageBuilder(PreferencesMessage())

        @JvmStatic
        @Throws(ProtoParseException::class)
        fun parseFrom(input: InputStream): PreferencesMessage {
            val proto = try {
                PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw ProtoParseException(e.message)
            }
            val message = PreferencesMessage()
            for ((name, value) in proto.preferencesMap) {
                message.preferences[name] = PreferenceValue.fromProto(value)
            }
            return message
        }
    }
}

/**
 * PreferencesProto.Value: one value of one of the eight kinds. getValueCase answers the
 * ValueCase's ordinal plus one (1 BOOLEAN ... 8 BYTES, 9 VALUE_NOT_SET).
 */
class PreferenceValue {
    private var case: Int = NOT_SET
    private var value: Any? = null

    fun getValueCase(): Int = case

    /**
     * These getters cast the stored value, so asking for a kind that is not set throws, where a
     * protobuf-lite getter returns that kind's default value.
     */
    fun getBoolean(): Boolean = value as Boolean
    fun getFloat(): Float = value as Float
    fun getDouble(): Double = value as Double
    fun getInteger(): Int = value as Int
    fun getLong(): Long = value as Long
    fun getString(): String = value as String
    fun getStringSet(): StringSetMessage = value as StringSetMessage
    fun getBytes(): ByteBlock = value as ByteBlock

    fun setBoolean(v: Boolean) = put(BOOLEAN, v)
    fun setFloat(v: Float) = put(FLOAT, v)
    fun setDouble(v: Double) = put(DOUBLE, v)
    fun setInteger(v: Int) = put(INTEGER, v)
    fun setLong(v: Long) = put(LONG, v)
    fun setString(v: String) = put(STRING, v)
    fun setStringSet(v: StringSetMessage) = put(STRING_SET, v)
    fun setBytes(v: ByteBlock) = put(BYTES, v)

    private fun put(case: Int, value: Any) {
        this.case = case
        this.value = value
    }

    internal fun toProto(): PreferencesProto.Value {
        val b = PreferencesProto.Value.newBuilder()
        when (case) {
            BOOLEAN -> b.setBoolean(getBoolean())
            FLOAT -> b.setFloat(getFloat())
            INTEGER -> b.setInteger(getInteger())
            LONG -> b.setLong(getLong())
            STRING -> b.setString(getString())
            STRING_SET -> b.setStringSet(PreferencesProto.StringSet.newBuilder().addAllStrings(getStringSet().getStringsList()))
            DOUBLE -> b.setDouble(getDouble())
            BYTES -> b.setBytes(ByteString.copyFrom(getBytes().bytes))
        }
        return b.build()
    }

    companion object {
        const val BOOLEAN = 1
        const val FLOAT = 2
        const val INTEGER = 3
        const val LONG = 4
        const val STRING = 5
        const val STRING_SET = 6
        const val DOUBLE = 7
        const val BYTES = 8
        const val NOT_SET = 9

        @JvmStatic
        fun newBuilder(): MessageBuilder = MessageBuilder(PreferenceValue())

        internal fun fromProto(proto: PreferencesProto.Value): PreferenceValue {
            val v = PreferenceValue()
            when (proto.valueCase) {
                PreferencesProto.Value.ValueCase.BOOLEAN -> v.setBoolean(proto.boolean)
                PreferencesProto.Value.ValueCase.FLOAT -> v.setFloat(proto.float)
                PreferencesProto.Value.ValueCase.INTEGER -> v.setInteger(proto.integer)
                PreferencesProto.Value.ValueCase.LONG -> v.setLong(proto.long)
                PreferencesProto.Value.ValueCase.STRING -> v.setString(proto.string)
                PreferencesProto.Value.ValueCase.STRING_SET ->
                    v.setStringSet(StringSetMessage().also { it.addAllStrings(proto.stringSet.stringsList) })
                PreferencesProto.Value.ValueCase.DOUBLE -> v.setDouble(proto.double)
                PreferencesProto.Value.ValueCase.BYTES -> v.setBytes(ByteBlock(proto.bytes.toByteArray()))
                else -> {}
            }
            return v
        }
    }
}

/** PreferencesProto.StringSet. */
class StringSetMessage {
    private val strings = StringList()

    fun getStringsList(): StringList = strings

    fun addAllStrings(values: Iterable<*>) {
        for (s in values) strings.add(s as String)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): MessageBuilder = MessageBuilder(StringSetMessage())
    }
}

/** The strings list of a StringSet. */
class StringList : ArrayList<String>()

/** GeneratedMessageLite.Builder: the message being built is [instance]. */
class MessageBuilder(@JvmField val instance: Any) {
    /**
     * Does nothing, and build hands out the instance itself, so edits made after build still
     * change the built message; a protobuf-lite builder copies a built instance before changing
     * it.
     */
    fun copyOnWrite() {}

    fun build(): Any = instance
}

/** ByteString. */
class ByteBlock(@JvmField val bytes: ByteArray) {
    fun size(): Int = bytes.size

    /** Copies the first [count] bytes into [target]. */
    fun copyTo(target: ByteArray, count: Int) {
        System.arraycopy(bytes, 0, target, 0, count)
    }

    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray, offset: Int, size: Int): ByteBlock = ByteBlock(bytes.copyOfRange(offset, offset + size))
    }
}

/** Internal.EMPTY_BYTE_ARRAY. */
object ByteArrays {
    @JvmField val EMPTY = ByteArray(0)
}

/** The string-set conversion the serializer uses. */
object SetUtils {
    @JvmStatic
    fun toSet(strings: StringList): Set<String> = LinkedHashSet(strings)
}

/** The serializer's WhenMappings: ValueCase ordinal to its branch. */
object ValueCases {
    @JvmField val MAPPING = intArrayOf(1, 2, 4, 5, 6, 7, 3, 8, 9)
}

/** The ordinal of a value case as PreferenceValue.getValueCase answers it. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(valueCase: Int): Int = valueCase - 1
}

/** OutputStream as the serializer writes to it. */
abstract class OutputSink : OutputStream()

/** CodedOutputStream: buffers what is written until flush. */
class CodedOutput(@JvmField val sink: OutputSink, bufferSize: Int) {
    /**
     * bufferSize is only the initial capacity: everything written stays here until flush, while
     * CodedOutputStream writes to its stream whenever its fixed buffer fills.
     */
    private val buffer = ByteArrayOutputStream(bufferSize)

    @JvmField var position: Int = 0

    fun write(bytes: ByteArray) {
        buffer.write(bytes)
        position = buffer.size()
    }

    fun flush() {
        sink.write(buffer.toByteArray())
        buffer.reset()
        position = 0
    }

    companion object {
        @JvmField val LOGGER: Logger = Logger.getLogger(CodedOutput::class.java.name)
    }
}

/** InvalidProtocolBufferException. */
class ProtoParseException(message: String?) : IOException(message)

/** androidx.datastore.core.CorruptionException. */
class DataCorruptedException(message: String, cause: Throwable?) : IOException(message, cause)

/** Preferences.Key: a preference's name. */
class PreferenceKey(@JvmField val name: String) {
    override fun equals(other: Any?): Boolean = other is PreferenceKey && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name
}

/** Preferences.Pair. */
class PreferencePair(@JvmField val key: PreferenceKey, @JvmField val value: Any?)

/** MutablePreferences: the preferences by key; a frozen store refuses changes. */
class PreferenceStore(map: Map<PreferenceKey, Any?>, startFrozen: Boolean) {
    constructor(startFrozen: Boolean) : this(LinkedHashMap(), startFrozen)

    private val map: MutableMap<PreferenceKey, Any?> = if (map is MutableMap) map else LinkedHashMap(map)
    private var frozen = startFrozen

    fun ensureMutable() {
        check(!frozen) { "Preferences are frozen once returned to DataStore." }
    }

    fun put(key: PreferenceKey, value: Any?) {
        ensureMutable()
        // Sets are stored as given, while DataStore stores an unmodifiable copy of a set value.
        if (value == null) map.remove(key) else map[key] = value
    }

    /**
     * Hands out the backing map itself, which Java callers can change without the frozen check,
     * while DataStore's asMap answers an unmodifiable map.
     */
    fun asMap(): Map<PreferenceKey, Any?> = map

    fun freeze() {
        frozen = true
    }
}

/** FileWriteScope: the file being written. */
class FileWriteScope(@JvmField val file: File)

/** UncloseableOutputStream: writes go to the file stream, close leaves it open. */
class UncloseableOutputStream(@JvmField val fileOutputStream: FileOutputStream) : OutputSink() {
    override fun write(b: Int) = fileOutputStream.write(b)
    override fun write(b: ByteArray) = fileOutputStream.write(b)
    override fun write(b: ByteArray, off: Int, len: Int) = fileOutputStream.write(b, off, len)
    override fun flush() = fileOutputStream.flush()
    override fun close() {}
}

/** PreferencesSerializer.writeTo. */
object PreferencesSerializer {
    @JvmStatic
    fun writeTo(value: Any?, output: OutputSink): Any? {
        MutationPolicy.writePreferences(value, output)
        return Unit
    }
}

/** There is no direct boot here, so the exception is kept. */
fun wrapExceptionIfDueToDirectBoot(parent: String?, exception: FileNotFoundException): Throwable = exception
