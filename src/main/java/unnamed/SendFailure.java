package unnamed;

/**
 * The result of a send that a channel refused (ChannelResult.Failed).
 */
public final class SendFailure {
    public final Throwable cause;

    public SendFailure(Throwable cause) {
        this.cause = cause;
    }
}
