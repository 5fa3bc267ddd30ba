// Stands in for Compose UI focus internals under the short names NoteActionHandler 9-11 use:
// hr0 = FocusInvalidationManager (a owner, c pending targets, d pending events, e scheduled),
// tn1 = androidx.collection MutableScatterSet (a metadata, b elements, c contains, l remove, b() clear),
// pr0 = FocusOwnerImpl (c root target, f() active target, c() clear focus), bs0 = FocusTargetNode,
// xr0 = FocusStateImpl, ar0 = FocusEventModifierNode (Z = onFocusEvent), jl1 = Modifier.Node
// (R kindSet, S aggregate child kinds, T parent, P the node, c0 attached), ia1 = LayoutNode
// (u0 node chain, u() parent), qr1 = NodeChain (e head, f tail), gs0 = the owner view (k0),
// zx2 = a bound getter (x0), bc0.S = requireLayoutNode, y21.b = throw IllegalStateException.
package unnamed

enum class xr0 { Active, ActiveParent, Captured, Inactive }

interface ar0 {
    fun Z(state: xr0)
}

open class jl1 {
    @JvmField var R: Int = 0
    @JvmField var S: Int = 0
    @JvmField var T: jl1? = null
    @JvmField var c0: Boolean = false
    @JvmField var layoutNode: ia1? = null

    @Suppress("LeakingThis")
    @JvmField
    val P: jl1 = this
}

open class bs0 : jl1() {
    @JvmField var focusState: xr0 = xr0.Inactive
    @JvmField var invalidated = false

    fun U0() {
        invalidated = true
    }

    fun T0(): xr0 = focusState

    companion object {
        /** Focus-target lookup used by the owner view: the target itself when it is one. */
        @JvmStatic
        fun X0(target: Any?): Any? = target as? bs0
    }
}

class qr1 {
    @JvmField var e: jl1? = null
    @JvmField var f: jl1 = jl1()
}

class ia1 {
    @JvmField var u0: qr1 = qr1()
    @JvmField var parent: ia1? = null

    fun u(): ia1? = parent
}

class gs0 {
    @JvmField var k0: Any? = null
}

class zx2(@JvmField var value: Any? = null) {
    fun x0(): Any? = value
}

object bc0 {
    @JvmStatic
    fun S(node: jl1): ia1? = node.layoutNode
}

object y21 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}

/** An open-addressing set laid out as MutableScatterSet: one control byte per slot, below 0x80 = full. */
class tn1 {
    @JvmField var a: LongArray = LongArray(2) { -9187201950435737472L }
    @JvmField var b: Array<Any?> = arrayOfNulls(8)

    private fun full(slot: Int): Boolean = ((a[slot shr 3] ushr ((slot and 7) * 8)) and 0xffL) < 128L

    private fun mark(slot: Int, used: Boolean) {
        val shift = (slot and 7) * 8
        val cleared = a[slot shr 3] and (0xffL shl shift).inv()
        a[slot shr 3] = cleared or ((if (used) 0L else 0x80L) shl shift)
    }

    private val capacity: Int get() = (a.size - 1) * 8 - 1

    fun c(element: Any?): Boolean = (0 until capacity).any { full(it) && b[it] == element }

    fun add(element: Any?): Boolean {
        if (c(element)) return false
        var slot = (0 until capacity).firstOrNull { !full(it) }
        if (slot == null) {
            val old = (0 until capacity).filter { full(it) }.map { b[it] }
            a = LongArray(a.size * 2 - 1) { -9187201950435737472L }
            b = arrayOfNulls(a.size * 8)
            old.forEach { add(it) }
            slot = (0 until capacity).first { !full(it) }
        }
        b[slot] = element
        mark(slot, true)
        return true
    }

    fun l(element: Any?): Boolean {
        for (slot in 0 until capacity) {
            if (full(slot) && b[slot] == element) {
                b[slot] = null
                mark(slot, false)
                return true
            }
        }
        return false
    }

    fun b() {
        a.fill(-9187201950435737472L)
        b.fill(null)
    }
}

class pr0 {
    @JvmField var c: bs0 = bs0()
    @JvmField var active: bs0? = null

    fun f(): bs0? = active

    fun c() {
        active = null
        c.focusState = xr0.Inactive
    }
}

class hr0(@JvmField val a: pr0) {
    @JvmField val c = tn1()
    @JvmField val d = tn1()
    @JvmField var e = false
}

/** A pending request whose sink is told, once handled, that its key is done (w82: b sink, c key). */
class w82(@JvmField val b: Sink, @JvmField val c: Any?) {
    fun interface Sink {
        fun e(key: Any?, done: Boolean)
    }
}

/** A pair (j31: Q first, R second); as a content-capture session wrapper it holds the session and its view. */
class j31(@JvmField val Q: Any?, @JvmField val R: Any?, @JvmField val kind: Byte, @JvmField val flag: Boolean)
