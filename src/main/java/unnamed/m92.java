package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/** A reference to a member property. */
public abstract class m92 extends PropertyReference1Impl {
    public m92(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
