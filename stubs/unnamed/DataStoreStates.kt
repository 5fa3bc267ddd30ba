// Stand-in for androidx.datastore.core's internal State classes (DataStoreImpl.data's map,
// StateMachineContinuation index 0): UnInitialized, Data, ReadException, Final and the
// no-value state.
package unnamed

sealed class cs2

/** Data: b = the value. */
class i70(@JvmField val b: Any?) : cs2()

/** ReadException: b = the read failure. */
class fa2(@JvmField val b: Throwable) : cs2()

/** UnInitialized. */
class cp0 : cs2()

/** Final. */
class w63 : cs2()

/** No value yet. */
class nr1 : cs2()
