// Stand-in for kotlinx.serialization internals under the short names UIntSerializer uses (the project's o81/vl2 serializer core).
package unnamed;

public final class i90 {
    /** InlinePrimitiveDescriptor: a descriptor named name with the kind of the primitive serializer. */
    public static u21 b(o81 primitive, String name) {
        return new u21(name, primitive.c().c());
    }
}
