// Stand-in for compose-runtime's snapshotFlow machinery: the flow collector and block types, the
// read tracker (SnapshotFlowReader) and the apply-observer handle (DefaultChangeManager) that
// signals a channel when state read by the block may have changed.
package unnamed

import kotlinx.coroutines.channels.Channel

class DefaultChangeManager {
    private val channels = ArrayList<Channel<Unit>>()

    @JvmField
    var disposed = false

    fun register(channel: Channel<Unit>) {
        if (channel !in channels) channels.add(channel)
    }

    fun unregister(channel: Channel<Unit>) {
        channels.remove(channel)
    }

    /** Tells every registered reader to read again. */
    fun notifyChanged() {
        channels.forEach { it.trySend(Unit) }
    }

    fun dispose() {
        channels.clear()
        disposed = true
    }
}

class SnapshotFlowReader(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var manager: DefaultChangeManager? = null

    /** Runs the block, registering the channel for change notices. */
    fun readValue(changes: Channel<Unit>, block: () -> Any?): Any? {
        manager?.register(changes)
        return block()
    }
}

/**
 * The capacity argument is ignored; the channel is always conflated, so repeated change notices
 * merge into one.
 */
fun newChannel(capacity: Int): Channel<Unit> = Channel(Channel.CONFLATED)

fun throwInvalidState(message: String): Nothing = throw IllegalStateException(message)
