/*
 * Lets Java build a Kotlin function reference from arity, owner, name, JVM signature and flags;
 * the second constructor also binds a receiver.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A reference to a top-level function. */
public class MemberReference extends FunctionReferenceImpl {
    public MemberReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
