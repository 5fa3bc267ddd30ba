// Stands in for Compose Foundation's MutatorMutex, its MutatePriority and its Mutator record.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

enum class MutationPriority { Default, UserInput, PreventUserInput }

class ActiveMutator(val priority: MutationPriority, val job: Job) {
    fun canInterrupt(other: ActiveMutator): Boolean = priority >= other.priority

    /**
     * Cancels with a plain CancellationException, where Compose's Mutator cancels with its
     * MutationInterruptedException.
     */
    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

class MutationGate {
    val currentMutator = AtomicReference<ActiveMutator?>(null)
    val mutex = Mutex()

    // Installs the mutator, cancelling the one it replaces; a lower priority one is refused.
    fun tryMutateOrCancel(mutator: ActiveMutator) {
        while (true) {
            val old = currentMutator.get()
            if (old == null || mutator.canInterrupt(old)) {
                if (currentMutator.compareAndSet(old, mutator)) {
                    old?.cancel()
                    return
                }
            } else {
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }
}
