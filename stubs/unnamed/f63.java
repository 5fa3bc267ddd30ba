// Stand-in for kotlin.UInt boxed (P = the 32 bits), as UIntSerializer builds it.
package unnamed;

public final class f63 {
    public final int P;

    public f63(int P) {
        this.P = P;
    }
}
