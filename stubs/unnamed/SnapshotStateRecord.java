// Stand-in for compose-runtime's StateListStateRecord: the list value of one snapshot with its change counters.
package unnamed;

public final class SnapshotStateRecord extends StateRecord {
    public final long snapshotId;
    public PersistentList value;
    public int version;
    public int structuralVersion;

    public SnapshotStateRecord(long snapshotId, PersistentList value) {
        this.snapshotId = snapshotId;
        this.value = value;
    }
}
