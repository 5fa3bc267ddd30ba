// Stands in for kotlinx.coroutines' Channel/ChannelIterator/ChannelResult under the short names the
// animate*AsState loop (StateSyncTask kind 0) uses: xv = Channel (g = tryReceive), zl = its iterator
// (b = hasNext with an explicit continuation, c = next), hw = a failed tryReceive, oo1 = Mutex(),
// nt = CancellableContinuationImpl (v = initCancellability, t = getResult), v80.u = intercepted,
// j61 = Job (d = cancel).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator

class xv(@JvmField val channel: Channel<Any?> = Channel(Channel.CONFLATED)) {
    fun iterator(): zl = zl(channel.iterator())

    fun g(): Any? {
        val result = channel.tryReceive()
        return if (result.isSuccess) result.getOrNull() else hw
    }

    fun trySend(value: Any?) = channel.trySend(value)
}

class zl(private val iterator: ChannelIterator<Any?>) {
    fun b(continuation: Continuation<Any?>): Any? =
        (suspend { iterator.hasNext() }).startCoroutineUninterceptedOrReturn(continuation)

    fun c(): Any? = iterator.next()
}

object hw

typealias oo1 = kotlinx.coroutines.sync.Mutex

fun oo1(): kotlinx.coroutines.sync.Mutex = kotlinx.coroutines.sync.Mutex()

object v80 {
    @JvmStatic
    fun u(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}

typealias j61 = kotlinx.coroutines.Job

fun j61.d(cause: java.util.concurrent.CancellationException?) = cancel(cause)
