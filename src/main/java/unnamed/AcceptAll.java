package unnamed;

/**
 * Receiver of a predicate reference that accepts every value (TaskDispatcher variant 15).
 */
public final class AcceptAll {
}
