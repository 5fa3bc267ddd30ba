// Stands in for kotlinx.coroutines' Channel, ChannelIterator and failed ChannelResult as the
// animate*AsState loop (StateSyncTask kind 0) calls them: tryReceive answers ReceiveFailed instead of
// a failed result, and the iterator's hasNext takes an explicit continuation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator

class AnimationChannel(@JvmField val channel: Channel<Any?> = Channel(Channel.CONFLATED)) {
    fun iterator(): AnimationChannelIterator = AnimationChannelIterator(channel.iterator())

    fun tryReceive(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrNull() else ReceiveFailed
    }

    fun trySend(value: Any?) = channel.trySend(value)
}

class AnimationChannelIterator(private val iterator: ChannelIterator<Any?>) {
    fun hasNext(continuation: Continuation<Any?>): Any? =
        (suspend { iterator.hasNext() }).startCoroutineUninterceptedOrReturn(continuation)

    fun next(): Any? = iterator.next()
}

object ReceiveFailed
