// Stands in for the Compose UI focus internals that NoteActionHandler 9-11 use: FocusInvalidationManager,
// androidx.collection's MutableScatterSet, a focus owner (FocusOwner, like FocusOwnerImpl: root target,
// active target, clearFocus), a focus target node (FocusTarget), FocusStateImpl, FocusEventModifierNode,
// Modifier.Node (ModifierNode), a layout node with its NodeChain (LayoutTreeNode), the owner view
// (OwnerView), a bound getter and DelegatableNode's requireLayoutNode.
package unnamed

enum class FocusStateImpl { Active, ActiveParent, Captured, Inactive }

interface FocusEventModifierNode {
    fun onFocusEvent(state: FocusStateImpl)
}

/** Modifier.Node: its kind set, its children's aggregate kind set, its parent and whether it is attached. */
open class ModifierNode {
    @JvmField var kindSet: Int = 0
    @JvmField var aggregateChildKindSet: Int = 0
    @JvmField var parent: ModifierNode? = null
    @JvmField var isAttached: Boolean = false
    @JvmField var layoutNode: LayoutTreeNode? = null

    @Suppress("LeakingThis")
    @JvmField
    val node: ModifierNode = this
}

open class FocusTarget : ModifierNode() {
    @JvmField var focusState: FocusStateImpl = FocusStateImpl.Inactive
    @JvmField var invalidated = false

    fun invalidateFocus() {
        invalidated = true
    }

    fun getFocusState(): FocusStateImpl = focusState

    companion object {
        /** Focus-target lookup used by the owner view: the target itself when it is one. */
        @JvmStatic
        fun findFocusTarget(target: Any?): Any? = target as? FocusTarget
    }
}

/** NodeChain: the head and tail of a layout node's modifier nodes. */
class NodeChain {
    @JvmField var head: ModifierNode? = null
    @JvmField var tail: ModifierNode = ModifierNode()
}

/** LayoutNode: its node chain and its parent. */
class LayoutTreeNode {
    @JvmField var nodes: NodeChain = NodeChain()
    @JvmField var parent: LayoutTreeNode? = null

    fun getParent(): LayoutTreeNode? = parent
}

class OwnerView {
    @JvmField var focusTarget: Any? = null
}

class BoundGetter(@JvmField var value: Any? = null) {
    fun get(): Any? = value
}

object DelegatableNodes {
    @JvmStatic
    fun requireLayoutNode(node: ModifierNode): LayoutTreeNode? = node.layoutNode
}

/** An open-addressing set laid out as MutableScatterSet: one control byte per slot, below 0x80 = full. */
class MutableScatterSet {
    @JvmField var metadata: LongArray = LongArray(2) { -9187201950435737472L }
    @JvmField var elements: Array<Any?> = arrayOfNulls(8)

    private fun full(slot: Int): Boolean = ((metadata[slot shr 3] ushr ((slot and 7) * 8)) and 0xffL) < 128L

    private fun mark(slot: Int, used: Boolean) {
        val shift = (slot and 7) * 8
        val cleared = metadata[slot shr 3] and (0xffL shl shift).inv()
        metadata[slot shr 3] = cleared or ((if (used) 0L else 0x80L) shl shift)
    }

    private val capacity: Int get() = (metadata.size - 1) * 8 - 1

    /**
     * Scans every slot in turn; androidx.collection's MutableScatterSet probes from the element's
     * hash instead.
     */
    fun contains(element: Any?): Boolean = (0 until capacity).any { full(it) && elements[it] == element }

    fun add(element: Any?): Boolean {
        if (contains(element)) return false
        var slot = (0 until capacity).firstOrNull { !full(it) }
        if (slot == null) {
            val old = (0 until capacity).filter { full(it) }.map { elements[it] }
            metadata = LongArray(metadata.size * 2 - 1) { -9187201950435737472L }
            elements = arrayOfNulls(metadata.size * 8)
            old.forEach { add(it) }
            slot = (0 until capacity).first { !full(it) }
        }
        elements[slot] = element
        mark(slot, true)
        return true
    }

    fun remove(element: Any?): Boolean {
        for (slot in 0 until capacity) {
            if (full(slot) && elements[slot] == element) {
                elements[slot] = null
                // Marks the slot empty, where androidx.collection's MutableScatterSet marks a
                // removed slot deleted so probing continues past it.
                mark(slot, false)
                return true
            }
        }
        return false
    }

    fun clear() {
        metadata.fill(-9187201950435737472L)
        elements.fill(null)
    }
}

/** A focus owner: its root focus target and the active one; clearFocus leaves the root inactive. */
class FocusOwner {
    @JvmField var rootFocusNode: FocusTarget = FocusTarget()
    @JvmField var activeFocusTargetNode: FocusTarget? = null

    fun getActiveFocusTarget(): FocusTarget? = activeFocusTargetNode

    fun clearFocus() {
        // The former active target keeps its state and no focus events go out; Compose's
        // clearFocus deactivates the whole active path and notifies event nodes.
        activeFocusTargetNode = null
        rootFocusNode.focusState = FocusStateImpl.Inactive
    }
}

/** FocusInvalidationManager: the focus target and focus event nodes waiting to be settled. */
class FocusInvalidationManager(@JvmField val owner: FocusOwner) {
    @JvmField val focusTargetNodes = MutableScatterSet()
    @JvmField val focusEventNodes = MutableScatterSet()
    @JvmField var scheduled = false
}

/** A pending request whose sink is told, once handled, that its key is done. */
class PendingRequest(@JvmField val sink: Sink, @JvmField val key: Any?) {
    fun interface Sink {
        fun done(key: Any?, done: Boolean)
    }
}

/** A pair with a kind byte; as a content-capture session wrapper it holds the session and its view. */
class TaggedPair(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte, @JvmField val flag: Boolean)
