/*
 * Packs small launch bodies into one Function2 whose invoke switches on kind; the body runs when
 * the coroutine machinery calls invoke with the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

/**
 * Coroutine body launched by a UI callback; [kind] selects the body. Kind 1 (ScopeAction) runs
 * the screen's callback in the view model's scope. Kind 2 (NotesCoroutineTask kind 2) cancels the
 * previous session job and waits for it to finish before the new session goes on.
 */
class LaunchBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // Every kind other than 1 takes the cancel branch.
        return when (kind.toInt()) {
            1 -> {
                (second as Function0<Any?>).invoke()
                Unit
            }
            else -> {
                val previous = first as Job?
                val block: suspend () -> Any? = {
                    previous?.cancelAndJoin()
                    Unit
                }
                // A null previous job finishes at once with Unit; otherwise this returns
                // COROUTINE_SUSPENDED until the old job completes, then resumes the continuation.
                block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
            }
        }
    }
}
