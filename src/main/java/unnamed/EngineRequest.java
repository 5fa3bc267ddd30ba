/*
 * Holds one source string in a final field; the constructor stores it without a null check.
 */
package unnamed;

/**
 * A request for the recognition engine of one source.
 */
public final class EngineRequest {
    public final String source;

    public EngineRequest(String source) {
        this.source = source;
    }
}
