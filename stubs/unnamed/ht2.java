// Stand-in for kotlinx.serialization internals under the short names UIntSerializer uses (the project's o81/vl2 serializer core).
package unnamed;

/** Encoder: h = encodeInline, j = encodeInt. */
public interface ht2 {
    ht2 h(vl2 descriptor);

    void j(int value);
}
