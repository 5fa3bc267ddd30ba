package unnamed

/** Forwards each raw event to [relay], wrapped as a [RawEventMessage]. */
internal fun forwardRawEvents(relay: EventRelay): suspend (RawEvent) -> Unit = { event ->
    relay.deliver(RawEventMessage(event))
}

/** Forwards each message to [relay] unchanged. */
internal fun forwardMessages(relay: EventRelay): suspend (RelayMessage) -> Unit = { message ->
    relay.deliver(message)
}
