// Stands in for kotlinx.coroutines.Waiter (a suspended sender or receiver parked in a channel slot).
package unnamed;

public interface Waiter {
}
