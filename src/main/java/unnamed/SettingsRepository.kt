package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json

/** Preferences as SuspendTask2 stage 1 reads them. */
typealias StoredPreferences = Preferences

/**
 * The settings repository over the preferences DataStore (settings.preferences_pb in the app's
 * files dir): theme mode, the Zettelkasten switch and categories, and the default recognition.
 * The compiled-form functions taking a continuation are what SuspendTask2 calls.
 */
class SettingsRepository(filesDir: File) {
    @JvmField
    val dataStore: PreferenceDataStore = PreferenceDataStore(storeFor(File(filesDir, "settings.preferences_pb")))

    /** Every stored preferences value; each write emits again. */
    val data: Flow<Preferences> get() = dataStore.source.dataFlow()

    /** Emits on every settings change (the notes list reloads on it). */
    val suggestion: Flow<Preferences> get() = data

    val zettelkastenEnabled: Flow<Boolean> get() = data.map { it[ZETTELKASTEN_ENABLED] ?: false }

    val defaultRecognition: Flow<String?> get() = data.map { it[DEFAULT_RECOGNITION] }

    val categories: Flow<Map<NoteCategory, List<String>>> get() = data.map { decodeCategories(it[stringPreferencesKey(PreferenceKeys.CATEGORY_ENTRIES.name)]) }

    init {
        // Warm-up read (SuspendTask2 stage 1); a failure is ignored there.
        scope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@SettingsRepository, c, 1.toByte()).invoke(this, c) }
        }
    }

    suspend fun setZettelkastenEnabled(enabled: Boolean) {
        dataStore.store.edit { it[ZETTELKASTEN_ENABLED] = enabled }
    }

    suspend fun storeDefaultRecognition(option: String, isDefault: Boolean) {
        dataStore.store.edit {
            it[DEFAULT_RECOGNITION] = option
            it[DEFAULT_RECOGNITION_BUILT_IN] = isDefault
        }
    }

    /** The stored appearance (StateMachineContinuation index 1): SYSTEM when unset, an unknown value refused. */
    val themeMode: Flow<ThemeMode>
        get() = flow {
            val downstream = object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) = this@flow.emit(value as ThemeMode)
            }
            data.collect(StateMachineContinuation(downstream, 1.toByte()))
        }

    /** Writes the theme mode (NotesCoroutineTask kind 8). */
    suspend fun saveThemeMode(mode: ThemeMode) {
        dataStore.store.edit { prefs ->
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> NotesCoroutineTask(mode, null, 8.toByte()).invoke(NotesStorage(prefs), c) }
        }
    }

    /** Saves the category map (SuspendTask2 stage 2, whose edit is NotesCoroutineTask kind 9). */
    fun saveCategories(categories: Map<*, *>, completion: Continuation<Any?>): Any? =
        SuspendTask2(this, categories, completion, 2.toByte()).invoke(null, completion)

    companion object {
        @JvmField val ZETTELKASTEN_ENABLED = booleanPreferencesKey("zettelkasten_enabled")
        @JvmField val DEFAULT_RECOGNITION = stringPreferencesKey("default_recognition")
        @JvmField val DEFAULT_RECOGNITION_BUILT_IN = booleanPreferencesKey("default_recognition_built_in")

        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        // One DataStore per file in the process, as DataStore requires.
        private val stores = HashMap<String, DataStore<Preferences>>()

        private fun storeFor(file: File): DataStore<Preferences> = synchronized(stores) {
            stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(scope = scope) { file } }
        }

        /** Saves the default recognition, called with the caller's continuation (SuspendTask2 stage 3). */
        @JvmStatic
        fun saveDefaultRecognition(settings: SettingsRepository, option: String, isDefault: Boolean, completion: Continuation<Any?>): Any? {
            val block: suspend () -> Unit = { settings.storeDefaultRecognition(option, isDefault) }
            return block.startCoroutineUninterceptedOrReturn(completion)
        }

        /** The category map stored as JSON under CATEGORY_ENTRIES; empty when none is stored. */
        @JvmStatic
        fun decodeCategories(json: String?): Map<NoteCategory, List<String>> {
            if (json == null) return emptyMap()
            val entries = Json.decodeFromString(ListSerializer(NoteCategoryEntry.serializer()), json)
            return entries.associate { it.category to it.entries }
        }
    }
}

/** The preferences DataStore as SuspendTask2 reaches it: source = data, update = updateData. */
class PreferenceDataStore(@JvmField val store: DataStore<Preferences>) {
    @JvmField
    val source: StoreSource = StoreSource(store)

    fun update(transform: suspend (Preferences) -> Preferences, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Preferences = { store.updateData(transform) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

/** The data flow of a preferences DataStore. */
class StoreSource(private val store: DataStore<Preferences>) {
    fun dataFlow(): Flow<Preferences> = store.data
}

/** The edit transform of DataStore's edit {}: runs the edit block on a mutable copy. */
class EditTransform(@JvmField val edit: Any, completion: Continuation<*>?, @JvmField val kind: Byte) : suspend (Preferences) -> Preferences {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(preferences: Preferences): Preferences {
        val mutable = preferences.toMutablePreferences()
        suspendCoroutineUninterceptedOrReturn<Any?> { c -> (edit as Function2<Any?, Any?, Any?>).invoke(NotesStorage(mutable), c) }
        return mutable.toPreferences()
    }
}

/** MutablePreferences as the edit blocks write them: put = set, by the key's name and value type. */
class NotesStorage(@JvmField val preferences: MutablePreferences) {
    @Suppress("UNCHECKED_CAST")
    fun put(key: PreferenceKey, value: Any?) {
        val name = key.name
        when (value) {
            is String -> preferences[stringPreferencesKey(name)] = value
            is Boolean -> preferences[booleanPreferencesKey(name)] = value
            is Int -> preferences[intPreferencesKey(name)] = value
            is Long -> preferences[longPreferencesKey(name)] = value
            is Float -> preferences[floatPreferencesKey(name)] = value
            is Double -> preferences[doublePreferencesKey(name)] = value
            is Set<*> -> preferences[stringSetPreferencesKey(name)] = value as Set<String>
            null -> preferences.remove(stringPreferencesKey(name))
            else -> throw IllegalArgumentException("Unsupported preference value: " + value.javaClass.name)
        }
    }
}

/**
 * Names of the stored settings: the edit blocks write CATEGORY_ENTRIES and THEME_MODE, and
 * StateMachineContinuation reads APPEARANCE (THEME_MODE's name), CUSTOMIZED and TRUSTED.
 */
object PreferenceKeys {
    @JvmField val CATEGORY_ENTRIES = PreferenceKey("zettelkasten_categories")
    @JvmField val THEME_MODE = PreferenceKey("appearance")
    @JvmField val APPEARANCE = stringPreferencesKey(THEME_MODE.name)
    @JvmField val CUSTOMIZED = booleanPreferencesKey("customized")
    @JvmField val TRUSTED = stringPreferencesKey("trusted")
}

/** One Zettelkasten category with its entries, as stored in the categories JSON list. */
class NoteCategoryEntry(@JvmField val category: NoteCategory, @JvmField val entries: List<String>) {
    companion object {
        fun serializer(): KSerializer<NoteCategoryEntry> = NoteCategoryEntrySerializer
    }
}

private object NoteCategoryEntrySerializer : KSerializer<NoteCategoryEntry> {
    private val entriesSerializer = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.NoteCategoryEntry") {
        element("category", String.serializer().descriptor)
        element("entries", entriesSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: NoteCategoryEntry) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.category.name)
        encodeSerializableElement(descriptor, 1, entriesSerializer, value.entries)
    }

    override fun deserialize(decoder: Decoder): NoteCategoryEntry = decoder.decodeStructure(descriptor) {
        var category: String? = null
        var entries: List<String> = emptyList()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> category = decodeStringElement(descriptor, 0)
                1 -> entries = decodeSerializableElement(descriptor, 1, entriesSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        NoteCategoryEntry(NoteCategory.valueOf(category ?: throw kotlinx.serialization.SerializationException("category is missing")), entries)
    }
}

/** A recognition strategy id; defaults are the strategies built into the app. */
data class RecognitionOption(val id: String) {
    companion object {
        @JvmField
        val defaults: Set<RecognitionOption> = setOf(RecognitionOption("local"))
    }
}
