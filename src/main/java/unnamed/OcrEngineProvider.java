package unnamed;

/**
 * Service type that other builds may register to provide recognition engines (none in this build).
 */
public interface OcrEngineProvider {
}
