// Stand-in for library interfaces and small types the merged singletons and internals implement
// or hold: SnapshotMutationPolicy (EqualityPolicy, ChangeComparator), a pool's reset callback and
// its set (StateCleaner, ClearableSet), CameraX's
// capture callback marker (CaptureListener), a merged VisualTransformation / date-format spec
// singleton (Spec), the flow operator's Flow, internal Symbol and FlowCollector (FlowSource,
// FlowSymbol, FlowTarget), Compose's ProduceStateScopeImpl, and the unidentified value
// type EmptyTransition belongs to (ViewModelBase, Stringable).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** SnapshotMutationPolicy. */
interface EqualityPolicy {
    fun equivalent(a: Any?, b: Any?): Boolean
}

/** A policy deciding whether two values are the same. */
interface ChangeComparator {
    fun equivalent(a: Any?, b: Any?): Boolean
}

/** A set that can be emptied. */
interface ClearableSet {
    fun clear()
}

/** The reset callback of a pool of sets. */
interface StateCleaner {
    fun reset(self: ClearableSet)
}

/** CameraX capture callback marker. */
interface CaptureListener

/** A merged singleton spec picked by kind; DefaultSpecSource makes the plain one. */
class Spec @JvmOverloads constructor(@JvmField val kind: Byte = 0)

/** Flow. */
interface FlowSource : Flow<Any?>

/** The flow internals' marker symbol. */
class FlowSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** FlowCollector. */
interface FlowTarget : FlowCollector<Any?>

/** ProduceStateScopeImpl: the produced state and the scope's context. */
class ProduceStateScopeImpl(@JvmField val state: ValueState, override val coroutineContext: CoroutineContext) : CoroutineScope {
    var value: Any?
        get() = state.value
        set(v) {
            state.value = v
        }
}

/** A value with an empty form, copied and checked for animation. */
abstract class ViewModelBase {
    abstract fun copy(): ViewModelBase
    abstract fun getEmpty(): Boolean
    abstract fun isAnimated(): Boolean
}

/** A value with a readable form. */
interface Stringable
