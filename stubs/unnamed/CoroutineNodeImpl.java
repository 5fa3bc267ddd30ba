// Stand-in for the Modifier.Node that ScopeNode's element creates: it holds the element's
// callback, which an update replaces.
package unnamed;

public final class CoroutineNodeImpl extends CoroutineNode {
    public Scope scope;

    public CoroutineNodeImpl(Scope scope) {
        this.scope = scope;
    }
}
