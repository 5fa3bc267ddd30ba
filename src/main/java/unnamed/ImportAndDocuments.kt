/*
 * Backs the import, document and categories screens. Each view model owns a StateCell holding an
 * immutable state object, and every change replaces that object through update with a copyWith
 * call whose mask picks the fields. Longer work is launched in viewModelScope and handed to
 * SuspendTask2 with the coroutine's continuation and a stage number; the import body itself is
 * importDocument here. DocumentSource reads a content Uri and reports an unreadable document as
 * false or as an exception.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A document a person picked (a content Uri): it can be checked, read and deleted. */
class DocumentSource(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri) {
    /** True when the document can be opened for reading. */
    fun isAvailable(): Boolean = try {
        // Opens and closes the stream without reading it; a null stream or any exception, such as
        // a missing permission, gives false.
        resolver.openInputStream(uri)?.use { true } ?: false
    } catch (e: Exception) {
        false
    }

    /** The document's text, read once per collection. */
    val documents: Flow<DocumentContent>
        get() = flow { emit(DocumentContent(uri.toString(), readText(resolver, uri))) }.flowOn(Dispatchers.IO)

    companion object {
        // Reads the whole document into memory and decodes it as UTF-8, replacing malformed bytes;
        // a null stream becomes FileNotFoundException.
        @JvmStatic
        fun readText(resolver: ContentResolver, uri: Uri): String =
            (resolver.openInputStream(uri) ?: throw java.io.FileNotFoundException("Cannot open $uri")).use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

/** A document to delete through DocumentsContract (NotesCoroutineTask kind 6). */
class DocumentRef(@JvmField val resolver: ContentResolver, @JvmField val uri: Uri)

/** The source check of the import screen: whether the source can be read (runs on IO). */
class SourceCheckBlock(@JvmField val source: DocumentSource, completion: Continuation<*>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = source.isAvailable()
}

/** State of the import: importing, its error, how many notes the last import added, source availability. */
class ImportUiState(
    @JvmField val importing: Boolean,
    @JvmField val error: String?,
    @JvmField val importedCount: Int?,
    @JvmField val sourceAvailable: Boolean,
) {
    /** True while an import runs. */
    @JvmField val busy: Boolean = importing

    /**
     * Example: copyWith(s, false, "e", null, true, 8) keeps s.sourceAvailable and takes importing
     * false, error "e" and importedCount null from the arguments.
     */
    companion object {
        /** A set mask bit i keeps field i. */
        @JvmStatic
        fun copyWith(s: ImportUiState, importing: Boolean, error: String?, importedCount: Int?, sourceAvailable: Boolean, mask: Int): ImportUiState =
            ImportUiState(
                if (mask and 1 != 0) s.importing else importing,
                if (mask and 2 != 0) s.error else error,
                if (mask and 4 != 0) s.importedCount else importedCount,
                if (mask and 8 != 0) s.sourceAvailable else sourceAvailable,
            )
    }
}

/**
 * Imports notes from a picked document: its text becomes one new note in the notes repository.
 * loadSources checks whether the configured source can be read (SuspendTask2 stage 6).
 */
class ImportViewModel(
    @JvmField val repository: SettingsSource,
    @JvmField val resolver: ContentResolver,
    @JvmField var source: DocumentSource?,
) : ViewModel() {
    @JvmField
    val uiState: StateCell = StateCell(ImportUiState(false, null, null, false))

    /** Starts an import from the picked Uri (SuspendTask2 stage 5). */
    fun startImport(uri: Uri) {
        // Ignores the call while the current state says an import runs; the Choose document button
        // is disabled then as well.
        if ((uiState.value as ImportUiState).busy) return
        viewModelScope.launch {
            // Hands the coroutine's own continuation to SuspendTask2, which either returns a
            // result at once or returns COROUTINE_SUSPENDED and resumes it later; viewModelScope
            // cancels the work when the view model is cleared.
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@ImportViewModel, uri, c, 5.toByte()).invoke(this, c) }
        }
    }

    /** Checks the import source again (SuspendTask2 stage 6). */
    fun loadSources() {
        val checked = source ?: return
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@ImportViewModel, checked, c, 6.toByte()).invoke(this, c) }
        }
    }

    /** importDocument called with the caller's continuation. */
    fun importFrom(uri: Uri, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Unit = { importDocument(uri) }
        // Starts importDocument on the caller's continuation without a dispatcher hop: it runs on
        // the calling thread until it first suspends, then returns COROUTINE_SUSPENDED, or Unit if
        // it finishes first.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    suspend fun importDocument(uri: Uri) {
        val text = try {
            // Reading runs on IO; any exception from opening or reading ends the import with its
            // message, or the exception's class name when it has none.
            withContext(Dispatchers.IO) { DocumentSource.readText(resolver, uri) }
        } catch (e: Exception) {
            finish(null, "Could not read the document: " + (e.message ?: e.javaClass.simpleName))
            return
        }
        // A whitespace-only document saves nothing and reports a count of 0 with no error.
        if (text.isBlank()) {
            finish(0, null)
            return
        }
        // Each import makes a fresh note with a random UUID, the current instant, the trimmed
        // text, ink #000000 named Black (what InkColors.nameOf gives for it) marked DETECTED, the
        // Uri string and the first category. Importing the same Uri twice gives two notes.
        val note = Note(
            UUID.randomUUID().toString(), kotlinx.datetime.Clock.System.now(), "", text.trim(), "#000000", "Black",
            null, null, false, emptyList<String>(), emptyList<String>(), uri.toString(), null, emptyList<Float>(), null, null,
            InkColorOrigin.DETECTED, NoteCategoryDefaults.DEFAULT,
        )
        // Success reports a count of 1; failure reports the message or class name with a null
        // count.
        repository.save(note)
            .onSuccess { finish(1, null) }
            .onFailure { finish(null, "Could not import the document: " + (it.message ?: it.javaClass.simpleName)) }
    }

    private fun finish(count: Int?, error: String?) {
        // Always ends the import: mask 8 keeps only sourceAvailable, so importing becomes false
        // and error and count are replaced, which clears an earlier error on success.
        uiState.update { ImportUiState.copyWith(it as ImportUiState, false, error, count, false, 8) }
    }
}

/** The loaded document: where it came from and its text. */
class DocumentContent(@JvmField val location: String, @JvmField val text: String)

enum class DocumentMode { EDIT, READ }

/** State of the document screen: the document, loading, saving and the mode. */
class DocumentUiState(
    @JvmField val document: DocumentContent?,
    @JvmField val loading: Boolean,
    @JvmField val saving: Boolean,
    @JvmField val mode: DocumentMode,
) {
    /** The loaded document, no longer loading, in edit mode. */
    constructor(document: DocumentContent?, mask: Int) : this(document, false, false, DocumentMode.EDIT)

    companion object {
        /** A set mask bit i keeps field i. */
        @JvmStatic
        fun copyWith(s: DocumentUiState, document: DocumentContent?, loading: Boolean, saving: Boolean, mode: DocumentMode, mask: Int): DocumentUiState =
            DocumentUiState(
                if (mask and 1 != 0) s.document else document,
                if (mask and 2 != 0) s.loading else loading,
                if (mask and 4 != 0) s.saving else saving,
                if (mask and 8 != 0) s.mode else mode,
            )
    }
}

/** StateFlowImpl.updateState: a null expectation sets the value. */
fun MutableStateFlow<Any?>.updateState(expected: Any?, newState: Any?): Boolean =
    if (expected == null) {
        value = newState
        true
    } else {
        // compareAndSet compares with equals, and the UI state classes here are not data classes,
        // so it succeeds only against the very object that was read; false means the caller must
        // read again.
        compareAndSet(expected, newState)
    }

/** Loads the source's document into its state (SuspendTask2 stage 8); read mode when that fails. */
class DocumentViewModel(@JvmField val repository: DocumentSource) : ViewModel() {
    /**
     * Starts loading with no document, so the screen shows Loading... until stage 8 replaces this
     * state.
     */
    @JvmField
    val uiState: StateCell = StateCell(DocumentUiState(null, true, false, DocumentMode.EDIT))

    @JvmField
    var document: DocumentContent? = null

    init {
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@DocumentViewModel, c, 8.toByte()).invoke(this, c) }
        }
    }

    /** Leaves read mode. */
    fun edit() {
        // Mask 7 keeps document, loading and saving and takes only the mode from the arguments, so
        // the null and false values passed are unused.
        uiState.update { DocumentUiState.copyWith(it as DocumentUiState, null, false, false, DocumentMode.EDIT, 7) }
    }
}

/** State of the categories editor: loading, the category map, saving and the last message. */
class CategoriesUiState(
    @JvmField val loading: Boolean,
    @JvmField val categories: Map<NoteCategory, List<String>>,
    @JvmField val saving: Boolean,
    @JvmField val message: String?,
) {
    /**
     * Unlike the other copyWith methods, a set bit here applies the argument; bit 1 is categories
     * and bit 2 is loading, although loading comes first in the constructor.
     */
    companion object {
        /** A set mask bit i applies argument i; a null categories or loading argument keeps the field. */
        @JvmStatic
        fun copyWith(s: CategoriesUiState, categories: Map<NoteCategory, List<String>>?, loading: Boolean?, saving: Boolean, message: String?, mask: Int): CategoriesUiState =
            CategoriesUiState(
                if (mask and 2 != 0 && loading != null) loading else s.loading,
                if (mask and 1 != 0 && categories != null) categories else s.categories,
                if (mask and 4 != 0) saving else s.saving,
                if (mask and 8 != 0) message else s.message,
            )
    }
}

/** The categories editor: loads the stored map, edits it, and saves it (SuspendTask2 stage 11). */
class CategoriesViewModel(@JvmField val settings: SettingsRepository) : ViewModel() {
    @JvmField
    val uiState: StateCell = StateCell(CategoriesUiState(true, emptyMap(), false, null))

    init {
        viewModelScope.launch {
            val stored = try {
                // Takes only the first stored map, so later changes to settings don't reach this
                // editor; any failure opens it with an empty map.
                settings.categories.first()
            } catch (e: Exception) {
                emptyMap()
            }
            // Mask 3 replaces categories and loading, so loading ends either way while saving and
            // message stay as they were.
            uiState.update { CategoriesUiState.copyWith(it as CategoriesUiState, stored, false, false, null, 3) }
        }
    }

    /** Replaces one category's entries (one entry per non-blank line of the text). */
    fun setEntries(category: NoteCategory, text: String) {
        // Example: " a", "", "b" as three lines become [a, b]; empty text leaves the category in
        // the map with an empty list.
        val entries = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        uiState.update {
            val s = it as CategoriesUiState
            // Copies into a LinkedHashMap so the old state's map is not changed, and a replaced
            // key keeps its position; mask 1 applies only categories.
            CategoriesUiState.copyWith(s, LinkedHashMap(s.categories).apply { put(category, entries) }, null, false, null, 1)
        }
    }

    /** Saves the map unless loading or already saving. */
    fun save() {
        // The map is captured when save is tapped; edits made while the save runs are not part of
        // it.
        val s = uiState.value as CategoriesUiState
        if (s.loading || s.saving) return
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Any?> { c -> SuspendTask2(this@CategoriesViewModel, s.categories, c, 11.toByte()).invoke(this, c) }
        }
    }
}
