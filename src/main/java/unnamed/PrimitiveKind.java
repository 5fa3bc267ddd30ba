package unnamed;

/** kotlinx.serialization's primitive kinds, as values. */
public final class PrimitiveKind {
    public static final kotlinx.serialization.descriptors.PrimitiveKind CHAR = kotlinx.serialization.descriptors.PrimitiveKind.CHAR.INSTANCE;

    private PrimitiveKind() {
    }
}
