// Stand-in for androidx.datastore.core internals that ScopeTask and NotesCoroutineTask kind 3
// copy: the storage connection's closer (k80), the file read scope (go0) with its readData block
// (e80), and the DataStore State / Data(version) pair (StateResult / StateSuccess).
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/** Closer awaited by ScopeTask kind 0; a = await, which completes at once here. */
open class k80 {
    fun a(completion: Continuation<*>?): Any? = Unit
}

/** File read scope: a = the file read, b = closed. */
open class go0(@JvmField val a: Any?) {
    @JvmField val b: AtomicBoolean = AtomicBoolean(false)
}

/** readData of a read scope: answers the scope's file. */
class e80(
    @JvmField val scope: go0,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = e80(scope, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as e80).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return scope.a
    }
}

/** DataStore State. */
open class StateResult

/** DataStore Data: a state holding a value at a revision. */
open class StateSuccess(@JvmField val value: Any?, @JvmField val revision: Int) : StateResult()
