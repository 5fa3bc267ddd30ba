// Stand-in for kotlin.jvm.internal.PropertyReference0Impl as MutationPolicy makes it
// (`state::value`): a bound reference to a State's value, merged by kind.
package unnamed;

public final class StateProperty {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final byte kind;

    public StateProperty(Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    /** The property's current value: the bound State's value. */
    public Object get() {
        return ((StateValue) this.receiver).getValue();
    }
}
