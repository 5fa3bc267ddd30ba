// Stands in for the slot-state constants of kotlinx.coroutines.channels.BufferedChannelKt.
package unnamed;

public final class ChannelStates {
   /**
    * Fixed at 32 here, while kotlinx.coroutines reads it from a system property and uses 32 only
    * as the default.
    */
   public static final int SEGMENT_SIZE = 32;
   public static final Object BUFFERED = new Symbol("BUFFERED");
   public static final Object RESUMING_BY_RCV = new Symbol("S_RESUMING_BY_RCV");
   public static final Object RESUMING_BY_EB = new Symbol("RESUMING_BY_EB");
   public static final Object DONE_RCV = new Symbol("DONE_RCV");
   public static final Object INTERRUPTED_SEND = new Symbol("INTERRUPTED_SEND");
   public static final Object INTERRUPTED_RCV = new Symbol("INTERRUPTED_RCV");
   public static final Object CHANNEL_CLOSED = new Symbol("CHANNEL_CLOSED");

   private ChannelStates() {
   }

   static final class Symbol {
      final String name;

      Symbol(String name) {
         this.name = name;
      }

      @Override
      public String toString() {
         return "<" + this.name + ">";
      }
   }
}
