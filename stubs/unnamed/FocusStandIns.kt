// Stand-in for androidx.compose.ui.focus.FocusRequester (HostController): the registry holds the
// requester nodes attached to it.
package unnamed

class HostController {
    @JvmField
    val registry = NodeRegistry()

    class NodeRegistry {
        @JvmField
        val nodes = ArrayList<Any>()

        fun register(node: Any) {
            nodes.add(node)
        }

        fun unregister(node: Any) {
            nodes.remove(node)
        }
    }
}
