// Stand-in for the composition-bound coroutine scope (rememberCoroutineScope) a dialog's
// confirm/dismiss buttons hand their result on in.
package unnamed;

public interface PopupScope extends kotlinx.coroutines.CoroutineScope {
}
