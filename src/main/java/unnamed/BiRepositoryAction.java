/*
 * Adapts a bound two-argument member reference to a callable that forwards the text change of a
 * note to its view model.
 */
package unnamed;

/**
 * Two-argument function reference bound to a view model; variant picks the method.
 * Variant 0 is NotesViewModel::onTextChanged(id, text).
 */
public final class BiRepositoryAction extends MemberReference implements SuspendFunction2 {
    /**
     * Stored for the caller, but invoke does not read it, so every variant makes the same call.
     */
    public final byte variant;

    public BiRepositoryAction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((NotesViewModel) this.receiver).onTextChanged((String) first, (String) second);
        return kotlin.Unit.INSTANCE;
    }
}
