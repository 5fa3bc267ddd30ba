/*
 * Wraps a state cell, a revision counter and a conflated channel of theme changes. Updates.trySend
 * returns the change when the channel takes it, or a SendFailure holding the channel's exception.
 * Because the channel is conflated, only the newest unread change is kept.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * Holds the theme mode state and sends each accepted change, with its revision, to [updates].
 */
class ThemeStore(@JvmField val state: StateCell) {
    @JvmField
    var revision: Int = 0

    @JvmField
    val updates = Updates()

    class Updates {
        val channel = Channel<ThemeChange>(Channel.CONFLATED)

        /** The channel's result: a [SendFailure] when it refused the change. */
        fun trySend(change: ThemeChange): Any {
            val result = channel.trySend(change)
            return if (result.isFailure) SendFailure(result.exceptionOrNull()) else change
        }
    }
}
