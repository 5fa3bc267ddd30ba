// Stands in for kotlinx.coroutines.channels.WaiterEB (a waiter wrapped by the expand-buffer procedure).
package unnamed;

public final class ExpandBufferWaiter {
   public final Waiter waiter;

   public ExpandBufferWaiter(Waiter waiter) {
      this.waiter = waiter;
   }
}
