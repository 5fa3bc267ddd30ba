package unnamed;

/**
 * The 32 bits pass through as an int unchanged in both directions, under the serial name
 * "kotlin.UInt".
 */
public final class UIntSerializer implements o81 {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final u21 DESCRIPTOR = i90.b(x41.a, "kotlin.UInt");

    @Override
    public final Object b(z90 decoder) {
        int value = decoder.v(DESCRIPTOR).p();
        return new f63(value);
    }

    @Override
    public final vl2 c() {
        return DESCRIPTOR;
    }

    @Override
    public final void d(ht2 encoder, Object o) {
        int value = ((f63) o).P;
        encoder.h(DESCRIPTOR).j(value);
    }
}
