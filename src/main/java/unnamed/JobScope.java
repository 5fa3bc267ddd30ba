/*
 * Wraps a coroutine context as a closable scope: close cancels the job stored under JOB_KEY and
 * does nothing when the context has none.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class JobScope implements AutoCloseable, ContextScope {
   public final CoroutineContext context;

   public JobScope(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public final void close() {
      CoroutineJob job = (CoroutineJob)this.context.get(AlignmentSpec.JOB_KEY);
      if(job != null) {
         // A null cause is passed, so the job is cancelled without a specific reason attached.
         job.cancel(null);
      }

   }

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }
}
