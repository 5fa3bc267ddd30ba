// Stands in for kotlinx.coroutines.channels.BufferedChannel (only what ChannelSegment calls).
package unnamed;

public class BufferChannel {
   public long expandBufferCompleted;

   // Waits until the expand-buffer procedure has passed the given global index.
   public void waitExpandBuffer(long globalIndex) {
      // Returns at once after writing the counter itself, unlike kotlinx.coroutines, which waits
      // for other calls to reach the index rather than writing it.
      if (this.expandBufferCompleted < globalIndex) {
         this.expandBufferCompleted = globalIndex;
      }
   }
}
