/*
 * Both labels are built once when the class loads and are shared by every review screen.
 */
package unnamed;

/**
 * The labels of the review screen's buttons.
 */
public final class ComposableContents {
    public static final ContentLambda DONE_CONTENT = ContentLambda.text(-1441829071, "Done");
    public static final ContentLambda RETRY_CONTENT = ContentLambda.text(-1441829072, "Retry");
}
