// Stand-in for androidx.compose.material3.LocalTypography.
package unnamed;

/**
 * Its default holds only two named styles, unlike material3, whose default is a full Typography().
 */
public final class LocalTypography {
    public static final CompositionKey current = new CompositionKey(new TextStyles("titleMedium", "bodySmall"));
}
