// Stand-in for androidx.compose.runtime.snapshots: Snapshot (statics), the Snapshot base type
// (SnapshotHandle), MutableSnapshot (MutableSnapshotBase), ReadonlySnapshot (ReadOnlySnapshot),
// SnapshotIdSet and the merged factory lambdas that build nested snapshots. Snapshots get ids in
// order and keep their observers; state is not isolated: every record is read and written in place.
package unnamed

/**
 * Holds no ids, unlike Compose's SnapshotIdSet, so every invalid set here is empty and no snapshot
 * is ever hidden.
 */
class SnapshotIdSet {
    companion object {
        @JvmField
        val EMPTY = SnapshotIdSet()
    }
}

abstract class SnapshotHandle(@JvmField var snapshotId: Long, @JvmField var invalid: SnapshotIdSet) {
    @JvmField
    var disposed = false

    fun id(): Long = snapshotId

    open fun dispose() {
        disposed = true
    }

    abstract fun takeNestedSnapshot(readObserver: CoroutineHolder?): SnapshotHandle

    open fun nestedActivated() {}

    open fun nestedDeactivated() {}

    open fun notifyObjectsInitialized() {}
}

abstract class MutableSnapshotBase(
    id: Long,
    invalid: SnapshotIdSet,
    @JvmField val readObserver: CoroutineHolder?,
    @JvmField val writeObserver: CoroutineHolder?
) : SnapshotHandle(id, invalid) {
    @JvmField
    var closed = false

    fun closeLocked() {
        closed = true
    }

    override fun dispose() {
        synchronized(Snapshot.lock) { closeLocked() }
        super.dispose()
    }

    open fun takeNestedMutableSnapshot(readObserver: CoroutineHolder?, writeObserver: CoroutineHolder?): MutableSnapshotBase =
        Snapshot.takeNewSnapshot(SnapshotFactoryLambda(PairedLambda(readObserver, writeObserver, 7), 1)) as MutableSnapshotBase

    override fun takeNestedSnapshot(readObserver: CoroutineHolder?): SnapshotHandle =
        Snapshot.takeNewSnapshot(SnapshotFactoryLambda(ObserverLambda(readObserver, 0), 1)) as SnapshotHandle

    abstract fun apply(): ResultKt
}

/** A nested mutable snapshot; its writes already sit in the records, so applying publishes nothing. */
class NestedMutableSnapshot(id: Long, invalid: SnapshotIdSet, readObserver: CoroutineHolder?, writeObserver: CoroutineHolder?) :
    MutableSnapshotBase(id, invalid, readObserver, writeObserver) {
    /**
     * Compose's nested snapshot applies by merging its changes into the parent; here apply always
     * throws.
     */
    override fun apply(): ResultKt = throw UnsupportedOperationException("Nested snapshots are not applied in the stand-in")
}

class ReadOnlySnapshot(id: Long, invalid: SnapshotIdSet, @JvmField val readObserver: CoroutineHolder?) : SnapshotHandle(id, invalid) {
    override fun takeNestedSnapshot(readObserver: CoroutineHolder?): SnapshotHandle =
        Snapshot.takeNewSnapshot(SnapshotFactoryLambda(ObserverLambda(readObserver, 0), 1)) as SnapshotHandle
}

/** { invalid -> MutableSnapshot(nextId, invalid, readObserver, writeObserver) } */
class PairedLambda(@JvmField val first: CoroutineHolder?, @JvmField val second: CoroutineHolder?, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(invalid: Any?): Any? = NestedMutableSnapshot(Snapshot.nextId(), invalid as SnapshotIdSet, first, second)
}

/** { invalid -> ReadonlySnapshot(nextId, invalid, readObserver) } */
class ObserverLambda(@JvmField val observer: CoroutineHolder?, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(invalid: Any?): Any? = ReadOnlySnapshot(Snapshot.nextId(), invalid as SnapshotIdSet, observer)
}

/** Wraps a snapshot factory; it hands the invalid set to the wrapped factory. */
class SnapshotFactoryLambda(@JvmField val factory: Any?, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(invalid: Any?): Any? = (factory as Function1<Any?, Any?>).invoke(invalid)
}

object Snapshot {
    @JvmField
    val lock = Any()

    private var lastId = 1L

    private val global: GlobalSnapshotImpl by lazy { GlobalSnapshotImpl(nextId(), SnapshotIdSet.EMPTY, null, null) }

    private val threadSnapshot = ThreadLocal<SnapshotHandle?>()

    @JvmStatic
    fun nextId(): Long = synchronized(lock) { ++lastId }

    /** The snapshot entered on this thread, else the global one. */
    @JvmStatic
    fun current(): SnapshotHandle = threadSnapshot.get() ?: global

    /**
     * Always passes the empty set and leaves the global id as it is; Compose builds the invalid
     * set from the open snapshots and advances the global snapshot.
     */
    @JvmStatic
    fun takeNewSnapshot(factory: Function1<Any?, Any?>): Any? = synchronized(lock) { factory.invoke(SnapshotIdSet.EMPTY) }

    @JvmStatic
    fun advanceGlobalSnapshot() {
        synchronized(lock) { global.snapshotId = ++lastId }
    }

    @JvmStatic
    fun readable(record: StateRecord): StateRecord = record

    @JvmStatic
    fun writable(record: StateRecord, state: StateObject, snapshot: SnapshotHandle): StateRecord = record

    @JvmStatic
    fun finish(snapshot: SnapshotHandle, state: StateObject) {}
}
