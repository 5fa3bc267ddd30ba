package unnamed;

/** What a status factory creates. */
public interface ResultStatus {
    String getErrorMessage();
}
