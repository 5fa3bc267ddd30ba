// Stand-in for androidx.compose.runtime.snapshots.StateObject: an object whose value lives in a chain of records.
package unnamed;

public interface StateObject {
    StateRecord getFirstStateRecord();

    void prependStateRecord(StateRecord value);
}
