// Stand-in for androidx.datastore.core's internal State classes (DataStoreImpl.data's map,
// StateMachineContinuation index 0) besides State and Data (StateResult and StateSuccess in
// DataStoreInternals.kt): ReadException, UnInitialized, Final and the no-value state.
package unnamed

/** ReadException: the read failure. */
class ReadException(@JvmField val readException: Throwable) : StateResult()

/** UnInitialized. */
class UnInitialized : StateResult()

/** Final. */
class Final : StateResult()

/** No value yet. */
class NoValue : StateResult()
