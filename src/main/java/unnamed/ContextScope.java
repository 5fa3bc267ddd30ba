/*
 * Implementers supply only getContext. The default bridges it to CoroutineScope's
 * coroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A CoroutineScope whose context is read through getContext() (JobScope's form).
 */
public interface ContextScope extends CoroutineScope {
    CoroutineContext getContext();

    @Override
    default CoroutineContext getCoroutineContext() {
        return getContext();
    }
}
