// Stand-in for compose-ui's AndroidViewHolder (SwitchHost) and NestedScrollDispatcher
// (FlingDispatcher) with the boxed Velocity (PackedLong). No nested-scroll parent is attached, so
// a post-fling dispatch consumes nothing and returns zero velocity.
package unnamed

import kotlin.coroutines.Continuation

class PackedLong(@JvmField val value: Long)

class FlingDispatcher {
    fun dispatch(consumed: Long, available: Long, completion: Continuation<*>): Any? = PackedLong(0L)
}

class SwitchHost {
    @JvmField
    val dispatcher = FlingDispatcher()
}
