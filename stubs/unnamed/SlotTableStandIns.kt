// Stand-in for compose-runtime's slot table writer and change-list pieces that GroupMover
// (Operation.MoveCurrentGroup) works on: Operation (SlotOperation), OpIterator (OperationArgs),
// Applier (NodeApplier), RememberManager, OperationContext, SlotWriter (SlotEditor), Anchor,
// the anchor search and ArraysKt.copyInto. Groups are 5-int records (key, info, parent anchor,
// size, data anchor) in a gap buffer; slots are a gap buffer of values. Addresses and anchors
// past a gap are stored relative to the end, as in the runtime.
package unnamed

class Anchor(@JvmField var location: Int) {
    val valid: Boolean get() = location != Int.MIN_VALUE
}

object AnchorSearch {
    /** Index of the anchor at location, or the insertion point (as in search) when none is. */
    @JvmStatic
    fun locate(anchors: ArrayList<*>, location: Int, capacity: Int): Int {
        var low = 0
        var high = anchors.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val raw = (anchors[mid] as Anchor).location
            val value = if (raw < 0) capacity + raw else raw
            when {
                value < location -> low = mid + 1
                value > location -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }
}

object ArrayUtils {
    /** ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex). */
    @JvmStatic
    fun copyInto(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int): IntArray {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
        return destination
    }
}

class OperationArgs(@JvmField val ints: IntArray, @JvmField val objects: Array<Any?>) {
    /**
     * index counts from the start of ints, where the runtime's OpIterator adds the current
     * operation's offset into a shared argument stack.
     */
    fun getInt(index: Int): Int = ints[index]

    fun getObject(index: Int): Any? = objects[index]
}

/**
 * Only current is declared; the runtime's Applier also has down, up, insert, remove, move and
 * clear.
 */
interface NodeApplier {
    val current: Any?
}

/**
 * Only remembering and forgetting are declared; the runtime's RememberManager also has sideEffect
 * among others.
 */
interface RememberManager {
    fun remembering(instance: Any?)

    fun forgetting(instance: Any?)
}

class OperationContext

abstract class SlotOperation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val id: Int) {
    abstract fun execute(
        slotHead: OperationArgs,
        applier: NodeApplier,
        slots: SlotEditor,
        lifecycleManager: RememberManager,
        groupMovements: OperationContext
    )
}

class SlotEditor(groupCapacity: Int = 32, slotCapacity: Int = 32) {
    @JvmField var groups = IntArray(groupCapacity * 5)
    @JvmField var slots = arrayOfNulls<Any?>(slotCapacity)
    @JvmField var groupGapStart = 0
    @JvmField var groupGapLen = groupCapacity
    @JvmField var slotsGapStart = 0
    @JvmField var slotsGapLen = slotCapacity
    @JvmField var slotsGapOwner = groupCapacity
    @JvmField var insertCount = 0
    @JvmField var currentGroup = 0
    @JvmField var currentGroupEnd = 0
    @JvmField var parent = -1
    @JvmField val anchors = ArrayList<Anchor>()

    fun capacity(): Int = groups.size / 5

    val size: Int get() = capacity() - groupGapLen

    fun groupIndexToAddress(index: Int): Int = if (index < groupGapStart) index else index + groupGapLen

    fun dataIndexToDataAddress(dataIndex: Int): Int = if (dataIndex < slotsGapStart) dataIndex else dataIndex + slotsGapLen

    fun dataIndex(address: Int, groups: IntArray): Int =
        if (address >= capacity()) slots.size - slotsGapLen
        else dataAnchorToDataIndex(groups[address * 5 + 4], slotsGapLen, slots.size)

    fun anchorIndex(anchor: Anchor): Int = if (anchor.location < 0) capacity() + anchor.location else anchor.location

    /** Opens size empty slots at the current group's data start; group owns the gap. */
    fun insertSlots(size: Int, group: Int) {
        if (size <= 0) return
        moveSlotGapTo(dataIndex(groupIndexToAddress(currentGroup), groups), group)
        if (size > slotsGapLen) growSlots(size)
        slotsGapStart += size
        slotsGapLen -= size
    }

    /** Opens size empty group records at the current group. */
    fun insertGroups(size: Int) {
        if (size <= 0) return
        moveGroupGapTo(currentGroup)
        if (size > groupGapLen) growGroups(size)
        val dataStart = dataIndexToDataAnchor(dataIndex(groupIndexToAddress(currentGroup + size - size), groups), slotsGapStart, slotsGapLen, slots.size)
        for (address in groupGapStart until groupGapStart + size) {
            groups.fill(0, address * 5, address * 5 + 5)
            groups[address * 5 + 4] = dataStart
        }
        groupGapStart += size
        groupGapLen -= size
        currentGroupEnd += size
    }

    /** Drops len groups at start; true when anchors pointed into them (they are removed too). */
    fun removeGroups(start: Int, len: Int): Boolean {
        if (len <= 0) return false
        moveGroupGapTo(start + len)
        var removedAnchors = false
        val iterator = anchors.iterator()
        while (iterator.hasNext()) {
            val index = anchorIndex(iterator.next())
            if (index in start until start + len) {
                iterator.remove()
                removedAnchors = true
            }
        }
        groupGapStart = start
        groupGapLen += len
        // Anchors after the gap are end-relative and stay valid.
        if (currentGroupEnd >= start + len) currentGroupEnd -= len
        return removedAnchors
    }

    /** Drops len slots starting at data index start; group owns the gap afterwards. */
    fun removeSlots(start: Int, len: Int, group: Int) {
        if (len <= 0) return
        moveSlotGapTo(start + len, group)
        slotsGapStart = start
        slotsGapLen += len
        slots.fill(null, slotsGapStart, slotsGapStart + slotsGapLen)
    }

    /** Points the parent anchor of every child between firstChild and endGroup at parent. */
    fun fixParentAnchorsFor(parent: Int, endGroup: Int, firstChild: Int) {
        val parentAnchor = if (parent < groupGapStart) parent else -(size - parent + 2)
        var child = firstChild
        while (child < endGroup) {
            val address = groupIndexToAddress(child)
            groups[address * 5 + 2] = parentAnchor
            val childSize = groups[address * 5 + 3]
            child += if (childSize > 0) childSize else 1
        }
    }

    private fun moveGroupGapTo(index: Int) {
        val gapLen = groupGapLen
        val gapStart = groupGapStart
        if (gapStart == index) return
        if (gapLen > 0) {
            if (index < gapStart) {
                System.arraycopy(groups, index * 5, groups, (index + gapLen) * 5, (gapStart - index) * 5)
            } else {
                System.arraycopy(groups, (gapStart + gapLen) * 5, groups, gapStart * 5, (index - gapStart) * 5)
            }
        }
        val capacity = capacity()
        for (anchor in anchors) {
            val location = anchorIndex(anchor)
            anchor.location = if (location >= index) -(capacity - location) else location
        }
        groupGapStart = index
    }

    private fun moveSlotGapTo(index: Int, group: Int) {
        val gapLen = slotsGapLen
        val gapStart = slotsGapStart
        if (gapStart != index) {
            val oldAnchors = IntArray(capacity()) { address -> dataIndex(address, groups) }
            if (gapLen > 0) {
                if (index < gapStart) {
                    System.arraycopy(slots, index, slots, index + gapLen, gapStart - index)
                } else {
                    System.arraycopy(slots, gapStart + gapLen, slots, gapStart, index - gapStart)
                }
            }
            slotsGapStart = index
            for (address in oldAnchors.indices) {
                groups[address * 5 + 4] = dataIndexToDataAnchor(oldAnchors[address], slotsGapStart, slotsGapLen, slots.size)
            }
        }
        slotsGapOwner = group
    }

    private fun growSlots(needed: Int) {
        val oldIndexes = IntArray(capacity()) { address -> dataIndex(address, groups) }
        val oldSize = slots.size
        val newSize = maxOf(oldSize * 2, oldSize - slotsGapLen + needed)
        val grown = arrayOfNulls<Any?>(newSize)
        val tail = oldSize - (slotsGapStart + slotsGapLen)
        System.arraycopy(slots, 0, grown, 0, slotsGapStart)
        System.arraycopy(slots, slotsGapStart + slotsGapLen, grown, newSize - tail, tail)
        slots = grown
        slotsGapLen = newSize - slotsGapStart - tail
        for (address in oldIndexes.indices) {
            groups[address * 5 + 4] = dataIndexToDataAnchor(oldIndexes[address], slotsGapStart, slotsGapLen, slots.size)
        }
    }

    private fun growGroups(needed: Int) {
        val oldCapacity = capacity()
        val newCapacity = maxOf(oldCapacity * 2, oldCapacity - groupGapLen + needed)
        val grown = IntArray(newCapacity * 5)
        val tail = oldCapacity - (groupGapStart + groupGapLen)
        System.arraycopy(groups, 0, grown, 0, groupGapStart * 5)
        System.arraycopy(groups, (groupGapStart + groupGapLen) * 5, grown, (newCapacity - tail) * 5, tail * 5)
        groups = grown
        groupGapLen = newCapacity - groupGapStart - tail
        // End-relative anchors keep their meaning when the array grows at the gap.
    }

    companion object {
        @JvmStatic
        fun dataIndexToDataAnchor(index: Int, gapStart: Int, gapLen: Int, capacity: Int): Int =
            if (index > gapStart) -(capacity - gapLen - index + 1) else index

        @JvmStatic
        fun dataAnchorToDataIndex(anchor: Int, gapLen: Int, capacity: Int): Int =
            if (anchor < 0) capacity - gapLen + anchor + 1 else anchor
    }
}
