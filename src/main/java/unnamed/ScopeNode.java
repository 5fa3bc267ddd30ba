/*
 * Element that creates a CoroutineNodeImpl for a Scope and, on update, replaces the scope of an
 * existing node in place. equals compares scopes by identity, while hashCode uses the scope's own
 * hashCode.
 */
package unnamed;

final class ScopeNode extends NodeElement {
    public final Scope scope;

    public ScopeNode(Scope scope) {
        this.scope = scope;
    }

    @Override
    public final CoroutineNode create() {
        return new CoroutineNodeImpl(scope);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScopeNode)) {
            return false;
        }
        return this.scope == ((ScopeNode) other).scope;
    }

    @Override
    public final void update(CoroutineNode node) {
        // Throws ClassCastException if the node passed in is not a CoroutineNodeImpl.
        CoroutineNodeImpl coroutineNodeImpl = (CoroutineNodeImpl) node;
        coroutineNodeImpl.scope = this.scope;
    }

    @Override
    public final int hashCode() {
        return this.scope.hashCode();
    }
}
