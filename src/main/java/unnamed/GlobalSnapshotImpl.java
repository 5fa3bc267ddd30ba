/*
 * Acts as the root mutable snapshot. Nested read-only and mutable snapshots are made by wrapping
 * the given observers in factory lambdas and passing them to Snapshot.takeNewSnapshot. It cannot
 * be applied directly or track nested activation, so object initialization is published by
 * advancing the global snapshot instead.
 */
package unnamed;

public final class GlobalSnapshotImpl extends MutableSnapshotBase {
   public GlobalSnapshotImpl(long id, SnapshotIdSet invalid, CoroutineHolder readObserver, CoroutineHolder writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }

   @Override
   public final MutableSnapshotBase takeNestedMutableSnapshot(CoroutineHolder readObserver, CoroutineHolder writeObserver) {
      // The read and write observers are bundled into one lambda so the new nested mutable
      // snapshot receives both.
      PairedLambda factory = new PairedLambda(readObserver, writeObserver, (byte)7);
      return (MutableSnapshotBase)(SnapshotHandle)Snapshot.takeNewSnapshot(new SnapshotFactoryLambda(factory, (byte)1));
   }

   @Override
   public final void dispose() {
      // Closing runs under Snapshot.lock, so it cannot interleave with any other block
      // synchronized on that same lock.
      synchronized(Snapshot.lock) {
         this.closeLocked();
      }
   }

   @Override
   public final void nestedActivated() {
      StateFlowKt.throwUnsupported();
      throw null;
   }

   @Override
   public final void nestedDeactivated() {
      StateFlowKt.throwUnsupported();
      throw null;
   }

   @Override
   public final void notifyObjectsInitialized() {
      Snapshot.advanceGlobalSnapshot();
   }

   @Override
   public final SnapshotHandle takeNestedSnapshot(CoroutineHolder readObserver) {
      ObserverLambda factory = new ObserverLambda(readObserver, (byte)0);
      return (ReadOnlySnapshot)(SnapshotHandle)Snapshot.takeNewSnapshot(new SnapshotFactoryLambda(factory, (byte)1));
   }

   @Override
   public final ResultKt apply() {
      // Callers must publish global changes through Snapshot.advanceGlobalSnapshot; calling apply
      // here always throws.
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }
}
