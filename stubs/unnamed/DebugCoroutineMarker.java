// Stand-in for kotlinx.coroutines' _COROUTINE._BOUNDARY: the class whose simple name marks an
// artificial coroutine-boundary stack frame.
package unnamed;

public final class DebugCoroutineMarker {
}
