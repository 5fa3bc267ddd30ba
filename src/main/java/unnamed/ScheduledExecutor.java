package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/** A scheduler for delayed tasks (java ScheduledExecutorService). */
public interface ScheduledExecutor extends ScheduledExecutorService {
}
