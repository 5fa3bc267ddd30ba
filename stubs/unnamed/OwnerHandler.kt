// Stand-in for the outside owner whose suspending work HandlerCoroutine launches (mode 0 or 1).
package unnamed

import kotlin.coroutines.Continuation

interface OwnerHandler {
    /** Compiled form of a suspend call: returns the result or COROUTINE_SUSPENDED. */
    fun process(target: HandlerTarget, mode: Int, continuation: Continuation<*>): Any?
}
