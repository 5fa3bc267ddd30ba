// Stand-in for kotlinx.serialization internals under the short names UIntSerializer uses (the project's o81/vl2 serializer core).
package unnamed;

/** IntSerializer. */
public final class x41 implements o81 {
    public static final x41 a = new x41();
    private static final u21 DESCRIPTOR = new u21("kotlin.Int", new r90() {});

    @Override
    public Object b(z90 decoder) {
        return decoder.p();
    }

    @Override
    public vl2 c() {
        return DESCRIPTOR;
    }

    @Override
    public void d(ht2 encoder, Object value) {
        encoder.j((Integer) value);
    }
}
