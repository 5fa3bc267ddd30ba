/*
 * Holds one fixed-size block of a channel buffer and handles cancellation of a waiter parked in
 * one of its slots. Each slot stores an element and a state side by side in one atomic array, with
 * slot i at index 2i for its element and 2i+1 for its state. onCancelled reads states with
 * getState and claims a waiting slot with casSlot. It then clears the element with setElement and
 * calls finishSlot, which may make the owning BufferChannel wait on the expanded buffer before the
 * slot is marked cleaned.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedSegment {
   public final BufferChannel channel;

   /**
    * Sized SEGMENT_SIZE * 2 so each of the SEGMENT_SIZE slots has both an element cell and a state
    * cell.
    */
   public final AtomicReferenceArray data;

   public ChannelSegment(long id, ChannelSegment prev, BufferChannel channel, int pointers) {
      super(id, prev, pointers);
      this.channel = channel;
      this.data = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
   }

   @Override
   public final int slotCount() {
      return ChannelStates.SEGMENT_SIZE;
   }

   @Override
   public final void onCancelled(int index, CoroutineContext context) {
      // Indexes past the segment size belong to senders
      boolean isSender = true;
      if(index < ChannelStates.SEGMENT_SIZE) {
         isSender = false;
      }
      if(isSender) {
         index -= ChannelStates.SEGMENT_SIZE;
      }
      this.data.get(index * 2);
      // Retries until the state settles. A waiter is swapped for the matching interrupted marker,
      // an already interrupted slot only has its element cleared, and a resuming slot is read
      // again. Done, buffered or closed slots are left untouched.
      while(true) {
         Object state = this.getState(index);
         if((state instanceof Waiter) || (state instanceof ExpandBufferWaiter)) {
            // If the swap fails because the state changed meanwhile, the loop reads the state
            // again instead of clearing an element that now belongs to another party.
            if(!this.casSlot(state, (isSender ? ChannelStates.INTERRUPTED_SEND : ChannelStates.INTERRUPTED_RCV), index)) {
               continue;
            }
            this.setElement(index, null);
            // Only a cancelled receiver passes true, so only receivers make the channel wait on
            // the expanded buffer.
            this.finishSlot(index, !isSender);
            if(isSender) {
               this.channel.getClass();
            }
            return;
         }
         if(state == ChannelStates.INTERRUPTED_SEND || state == ChannelStates.INTERRUPTED_RCV) {
            break;
         }
         if(state == ChannelStates.RESUMING_BY_EB || state == ChannelStates.RESUMING_BY_RCV) {
            continue;
         }
         if(state != ChannelStates.DONE_RCV && state != ChannelStates.BUFFERED && state != ChannelStates.CHANNEL_CLOSED) {
            Logger2.reportUnexpected(state, "unexpected state: ");
            return;
         }
         return;
      }
      this.setElement(index, null);
      if(isSender) {
         this.channel.getClass();
      }
   }

   /**
    * Retries compareAndSet on the state cell while that cell still holds expected. Returns true on
    * the first success and false once the cell holds some other value.
    */
   public final boolean casSlot(Object expected, Object update, int index) {
      int stride = 2;
      int slot = index * stride + 1;
      boolean swapped = false;
      AtomicReferenceArray slots;
      do {
         slots = this.data;
         if(slots.compareAndSet(slot, expected, update)) {
            return true;
         }
      }
      while(slots.get(slot) == expected);
      return swapped;
   }

   public final Object getState(int index) {
      return this.data.get((index * 2) + 1);
   }

   /**
    * The cell number given to waitExpandBuffer is the slot index plus SEGMENT_SIZE times this
    * segment's id; for example, slot 5 in segment 3 gives 5 + 3 * SEGMENT_SIZE.
    */
   public final void finishSlot(int index, boolean notifyOwner) {
      if(notifyOwner) {
         BufferChannel owner = this.channel;
         owner.getClass();
         owner.waitExpandBuffer(((long)index) + (((long)ChannelStates.SEGMENT_SIZE) * this.id));
      }
      this.onSlotCleaned();
   }

   public final void setElement(int index, Object value) {
      AtomicReferenceArray slots = this.data;
      slots.set(index * 2, value);
   }

   public final void setState(int index, Object value) {
      AtomicReferenceArray slots = this.data;
      slots.set((index * 2) + 1, value);
   }
}
