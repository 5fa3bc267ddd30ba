// The notes list screen's ComposableSingletons: the button labels and the select action's icon.
package unnamed;

/**
 * Each label is built once as a static ContentLambda from a fixed key and its text; the three
 * Dismiss labels share the text but not the key, so they stay separate instances.
 */
public final class NotesContent {
    public static final ContentLambda dismissDeletionLabel = ContentLambda.text(1014203341, "Dismiss");
    public static final ContentLambda dismissMoveLabel = ContentLambda.text(-1408346378, "Dismiss");
    public static final ContentLambda dismissExportLabel = ContentLambda.text(213025399, "Dismiss");
    public static final ContentLambda retryLabel = ContentLambda.text(-1734830291, "Retry");
    public static final ContentLambda selectActionIcon = ContentLambda.text(598170734, "Select");
}
