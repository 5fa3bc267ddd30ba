// Stands in for kotlinx.coroutines.internal.Segment (the linked segment of a buffered channel).
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LinkedSegment {
   public final long id;
   public LinkedSegment prev;
   public final AtomicInteger cleanedAndPointers;

   public LinkedSegment(long id, LinkedSegment prev, int pointers) {
      this.id = id;
      this.prev = prev;
      this.cleanedAndPointers = new AtomicInteger(pointers << 16);
   }

   public abstract int slotCount();

   public abstract void onCancelled(int index, CoroutineContext context);

   // Counts one more cleaned slot.
   public final void onSlotCleaned() {
      // Never removes the segment when all slots are cleaned, unlike kotlinx.coroutines.
      this.cleanedAndPointers.incrementAndGet();
   }
}
