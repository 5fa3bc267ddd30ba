// Stand-in for androidx.compose.material3.LocalColorScheme.
package unnamed;

public final class TypeScales {
    public static final CompositionKey current = new CompositionKey(new TypeScale(0xFFB3261EL << 32));
}
