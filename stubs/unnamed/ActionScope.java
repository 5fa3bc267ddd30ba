// Stand-in for androidx.compose.foundation.layout.RowScope (the top bar actions' scope).
package unnamed;

public class ActionScope {
    public static final ActionScope INSTANCE = new ActionScope();
}
