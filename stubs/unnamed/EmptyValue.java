// Stand-in for androidx.compose.runtime.Composer.Empty: the marker rememberedValue() returns for a
// slot that holds nothing yet.
package unnamed;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
