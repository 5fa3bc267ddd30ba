/*
 * Persists a list of notes as one JSON file and offers load, save, update and delete as suspend
 * calls that return a Result instead of throwing. Every call goes through io, which moves to the
 * IO dispatcher, takes the single mutex and wraps the body in runCatching. As a result, each
 * whole-file read-modify-write runs alone within this instance. Changes go through write, which
 * replaces the file by renaming a temporary copy. The continuation-taking functions start the same
 * suspend calls by hand through call, and the frame-taking ones also recognise a resumed frame and
 * return the result stored in it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The notes repository: every note is kept in one JSON list, notes.json, in the app's files dir,
 * through Note's own serializer. Each call is a suspend call returning a Result; the plain
 * functions taking a continuation are the same calls in the compiled form the callers use.
 */
class SettingsSource(filesDir: File) {
    private val file = File(filesDir, "notes.json")

    /**
     * One mutex guards every read and write, so two saves on this instance cannot interleave and
     * lose each other's change.
     */
    private val lock = Mutex()

    /**
     * Stored entries with keys that Note does not declare still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val codec = ListSerializer(Note.Companion.serializer())

    suspend fun load(): Result<List<Note>> = io { read() }

    @JvmName("loadNote")
    suspend fun load(noteId: String): Result<Note> = io {
        // A missing id throws inside io, so the caller receives a failed Result carrying
        // NoSuchElementException. With duplicate ids, the first stored note wins.
        read().firstOrNull { it.id == noteId } ?: throw NoSuchElementException("Note not found: $noteId")
    }

    // Stores the note, replacing the one with the same id or adding it at the end.
    @JvmName("saveNote")
    suspend fun save(note: Note): Result<Unit> = io {
        val notes = read().toMutableList()
        val index = notes.indexOfFirst { it.id == note.id }
        // Example: with stored ids [a, b], saving b replaces index 1 and keeps the order, while
        // saving c appends to give [a, b, c].
        if (index < 0) notes.add(note) else notes[index] = note
        write(notes)
    }

    // Replaces a stored note; a note that is not stored is refused.
    suspend fun updateNote(note: Note): Result<Unit> = io {
        val notes = read().toMutableList()
        val index = notes.indexOfFirst { it.id == note.id }
        // Unlike save, an unknown id fails the Result and leaves the file untouched, because write
        // is never reached.
        if (index < 0) throw NoSuchElementException("Note not found: ${note.id}")
        notes[index] = note
        write(notes)
    }

    @JvmName("deleteNote")
    suspend fun delete(noteId: String): Result<Unit> = io {
        val notes = read()
        val kept = notes.filter { it.id != noteId }
        // Every note with the id is dropped, so duplicates go together. When nothing was dropped,
        // the call fails and the file is not rewritten; for example, [a, b] minus c keeps 2 of 2
        // and fails.
        if (kept.size == notes.size) throw NoSuchElementException("Note not found: $noteId")
        write(kept)
    }

    /**
     * These start the matching suspend call on the given continuation and return its unwrapped
     * outcome or COROUTINE_SUSPENDED.
     */
    fun load(noteId: String, completion: Continuation<Any?>): Any? = call(completion) { load(noteId) }

    fun delete(noteId: String, completion: Continuation<Any?>): Any? = call(completion) { delete(noteId) }

    fun save(record: Note, completion: Continuation<Any?>): Any? = call(completion) { save(record) }

    // Loads all notes; a resumed frame hands back the result it was resumed with.
    fun load(a: Any?, b: Any?, c: Any?, d: Any?, completion: ContinuationImpl): Any? {
        // The sign bit of label marks a frame that is being resumed. It is cleared and the result
        // the frame was resumed with is returned, instead of starting a new load.
        if (completion is SuspendingCallContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            return (completion.result as Result<*>).value
        }
        return call(SuspendingCallContinuation(this, completion)) { load() }
    }

    // Loads the note with the given id; a resumed frame hands back the result it was resumed with.
    fun invoke(noteId: Any?, completion: ContinuationImpl): Any? {
        if (completion is ScopeContinuation && completion.stateLabel and Int.MIN_VALUE != 0) {
            completion.stateLabel -= Int.MIN_VALUE
            return (completion.lastResult as Result<*>).value
        }
        return call(ScopeContinuation(this, completion)) { load(noteId as String) }
    }

    // Loads the note again after a failed attempt and returns it, throwing if it still fails.
    fun retry(noteId: String?, last: RetryResult?, completion: ContinuationImpl): Any? {
        if (completion is SuspendRetryState && completion.label and Int.MIN_VALUE != 0) {
            completion.label -= Int.MIN_VALUE
            return (completion.result as Result<*>).getOrThrow()
        }
        // L$0 and L$1 keep both arguments in the frame so they are still there when it is resumed.
        val frame = SuspendRetryState(this, completion)
        frame.`L$0` = noteId
        frame.`L$1` = last
        val r = call(frame) { load(noteId!!) }
        // On an immediate finish, r is already unwrapped; wrapping it back in a Result lets
        // getOrThrow throw when it holds a failure.
        return if (r === COROUTINE_SUSPENDED) r else Result<Any?>(r).getOrThrow()
    }

    /**
     * The mutex is taken after switching to IO, and runCatching runs inside the lock, so a failing
     * body still releases it and is reported as a failed Result.
     */
    private suspend fun <T> io(block: () -> T): Result<T> = withContext(Dispatchers.IO) {
        lock.withLock { runCatching(block) }
    }

    /**
     * With no file yet, reading gives an empty list, so the first save creates the file; malformed
     * JSON throws and fails the call.
     */
    private fun read(): List<Note> =
        if (file.exists()) json.decodeFromString(codec, file.readText()) else emptyList()

    // Writes a temporary file first and renames it, so a failed write leaves the old list.
    private fun write(notes: List<Note>) {
        // Creates the folder first so the temporary file can be written.
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(json.encodeToString(codec, notes))
        // If the rename fails, the existing file is deleted and the rename tried once more. A
        // second failure throws IOException, which io reports as a failed Result.
        if (!tmp.renameTo(file)) {
            file.delete()
            if (!tmp.renameTo(file)) throw java.io.IOException("Could not write " + file)
        }
    }

    // Starts the suspend call with the given completion: the raw Result value when it finishes at
    // once, COROUTINE_SUSPENDED when it suspends (the completion then gets the boxed Result).
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(completion: Any, block: suspend () -> Result<T>): Any? {
        val r = block.startCoroutineUninterceptedOrReturn(completion as Continuation<Result<T>>)
        // value exposes the Result's stored form: the plain value on success, the failure holder
        // otherwise.
        return if (r === COROUTINE_SUSPENDED) r else (r as Result<*>).value
    }
}
