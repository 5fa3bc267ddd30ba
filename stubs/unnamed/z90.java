// Stand-in for kotlinx.serialization internals under the short names UIntSerializer uses (the project's o81/vl2 serializer core).
package unnamed;

/** Decoder: v = decodeInline, p = decodeInt. */
public interface z90 {
    z90 v(vl2 descriptor);

    int p();
}
