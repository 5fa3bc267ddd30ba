// Stand-in for the library base of SpringSpecType's sealed objects (a kind byte tells merged objects apart).
package unnamed;

public class SpecBase {
    public final byte kind;

    public SpecBase(byte kind) {
        this.kind = kind;
    }
}
