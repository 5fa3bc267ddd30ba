// Stand-in for androidx.compose.ui.res.stringResource(id[, args]).
package unnamed;

public final class StringResources {
    public static String string(int id, ViewState composer) {
        // Reads one static context; Compose takes resources from the composition's LocalContext.
        return ViewState.context.getString(id);
    }

    public static String formattedString(int id, Object[] args, ViewState composer) {
        return ViewState.context.getString(id, args);
    }
}
