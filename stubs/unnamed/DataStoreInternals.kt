// Stand-in for androidx.datastore.core internals that ScopeTask, StateMachineContinuation and
// NotesCoroutineTask kind 3 copy: the storage connection's closer (ConnectionCloser), the file read
// scope (FileReadScope) with its readData block (ReadDataBlock), and the DataStore State /
// Data(version) pair (StateResult / StateSuccess).
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Closer awaited by ScopeTask kind 0; await completes at once here. */
open class ConnectionCloser {
    fun await(completion: Continuation<*>?): Any? = Unit
}

/** File read scope: the context its readData block runs in, and whether it is closed. */
open class FileReadScope(@JvmField val context: CoroutineContext) {
    @JvmField val closed: AtomicBoolean = AtomicBoolean(false)
}

/** readData of a read scope: answers the scope's context. */
class ReadDataBlock(
    @JvmField val scope: FileReadScope,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> = ReadDataBlock(scope, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p2 as Continuation<Any?>, p1) as ReadDataBlock).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        return scope.context
    }
}

/** DataStore State. */
open class StateResult

/** DataStore Data: a state holding a value at a revision. */
open class StateSuccess(@JvmField val value: Any?, @JvmField val revision: Int) : StateResult()
