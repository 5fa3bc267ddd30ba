package unnamed;

/** A reference to a function bound to its receiver. */
public class ru0 extends MemberReference {
    public ru0(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
