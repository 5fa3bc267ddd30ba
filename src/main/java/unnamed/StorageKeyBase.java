package unnamed;

/**
 * Base of the storage error model: StorageKey is its Storage(detail) case.
 */
public interface StorageKeyBase extends UiError {
}
