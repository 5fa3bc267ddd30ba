// Stand-in for androidx.compose.runtime.snapshots.StateRecord: one record in a state object's chain.
package unnamed;

public abstract class StateRecord {
    public StateRecord next;
}
