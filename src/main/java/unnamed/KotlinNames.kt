/*
 * Gives Java callers coroutine types and dispatchers. Mutex and StateCell forward every call to a
 * real kotlinx Mutex or MutableStateFlow, StateFlowReader exposes reading only, and the dispatcher
 * objects return the standard Dispatchers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// The Kotlin standard library and kotlinx.coroutines under the names the Kotlin files use.

/** The context of the scope a task runs in. */
fun CoroutineScope.scopeContext() = coroutineContext

/** kotlinx.coroutines' Mutex, constructible from Java. */
class Mutex : kotlinx.coroutines.sync.Mutex by kotlinx.coroutines.sync.Mutex()

/** A MutableStateFlow (a new one, or one it wraps), constructible from Java. */
open class StateCell(flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    /**
     * This constructor makes its own MutableStateFlow, which, like any StateFlow, does not emit a
     * value equal to the current one.
     */
    constructor(initial: Any?) : this(MutableStateFlow(initial))
}

/** A read-only view of a StateFlow. */
class StateFlowReader(flow: StateFlow<Any?>) : StateFlow<Any?> by flow

/** The coroutine dispatchers. */
object DispatcherProvider {
    /**
     * DispatcherProvider.io and IoDispatcher.INSTANCE are both Dispatchers.IO, so work sent
     * through either shares one pool.
     */
    @JvmStatic
    val io: CoroutineDispatcher get() = Dispatchers.IO
}

object BackgroundDispatchers {
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default
}

object IoDispatcher {
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.IO
}

object MainDispatchers {
    @JvmStatic
    val current: MainCoroutineDispatcher get() = Dispatchers.Main
}
