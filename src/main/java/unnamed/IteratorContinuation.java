/*
 * Resumes owner.q: invokeSuspend stores the value in result, ORs a flag bit into label and calls q
 * again with two nulls and itself, returning whatever q returns.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Serializable savedValue;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ne owner;

    public IteratorContinuation(ne owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= 0x80000000;
        return owner.q(null, null, this);
    }
}
