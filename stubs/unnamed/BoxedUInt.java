// Stand-in for kotlin.UInt boxed (data = the 32 bits), as UIntSerializer builds it: Java cannot call
// the real class's box-impl.
package unnamed;

public final class BoxedUInt {
    public final int data;

    public BoxedUInt(int data) {
        this.data = data;
    }
}
