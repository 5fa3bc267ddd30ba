// Stand-in for kotlinx.serialization internals under the short names UIntSerializer uses (the project's o81/vl2 serializer core).
package unnamed;

/** The descriptor of a value without elements (an inline class or a primitive): its name and kind. */
public final class u21 implements vl2 {
    public final String name;
    public final r90 kind;

    public u21(String name, r90 kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public int a(String elementName) {
        return -3;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public r90 c() {
        return kind;
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public String e(int index) {
        throw new IndexOutOfBoundsException(name + " has no elements");
    }

    @Override
    public java.util.List i(int index) {
        throw new IndexOutOfBoundsException(name + " has no elements");
    }

    @Override
    public vl2 j(int index) {
        throw new IndexOutOfBoundsException(name + " has no elements");
    }

    @Override
    public boolean k(int index) {
        throw new IndexOutOfBoundsException(name + " has no elements");
    }
}
