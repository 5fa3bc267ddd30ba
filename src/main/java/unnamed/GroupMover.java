/*
 * Moves a sibling group of the slot table, found a given number of groups after the current one,
 * to the current group's position. It opens room with insertSlots and insertGroups, then copies
 * the group records and their data slots into that room. Next it rebases each copied group's data
 * anchor, moves the anchors that pointed into the old copy, and deletes the old copy. Group
 * records are five ints each: field 3 holds the group size and field 4 the data anchor.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupMover extends SlotOperation {
   /**
    * Shared instance declaring one int argument, the offset, and no object arguments.
    */
   public static final GroupMover DEFAULT = new GroupMover(1, 0, 2);

   public GroupMover(int intCount, int objectCount, int id) {
      super(intCount, objectCount, id);
   }

   @Override
   public final void execute(OperationArgs slotHead, NodeApplier applier, SlotEditor slots, RememberManager lifecycleManager, OperationContext groupMovements) {
      // offset counts the siblings to skip from the current group, and 0 leaves the table
      // unchanged.
      int offset = slotHead.getInt(0);
      if(slots.insertCount != 0) {
         RuntimeChecks.fail("Cannot move a group while inserting");
      }
      if(offset < 0) {
         RuntimeChecks.fail("Parameter offset is out of bounds");
      }

      // If offset = 0 do nothing
      Integer valueOf = offset;
      if (!(valueOf.intValue() != 0)) return;

      int currentGroup = slots.currentGroup;
      int parent = slots.parent;
      int currentGroupEnd = slots.currentGroupEnd;
      int groupToMove = currentGroup;
      // Each step adds the group's size to reach its next sibling. For example, a current group at
      // 10 of size 3 with offset 1 gives groupToMove 13.
      while (offset > 0) {
         groupToMove += slots.groups[(slots.groupIndexToAddress(groupToMove) * 5) + 3];
         if (groupToMove > currentGroupEnd) {
            RuntimeChecks.fail("Parameter offset is out of bounds");
         }
         offset--;
      }
      int moveLen = slots.groups[(slots.groupIndexToAddress(groupToMove) * 5) + 3];
      int destinationSlot = slots.dataIndex(slots.groupIndexToAddress(slots.currentGroup), slots.groups);
      int dataStart = slots.dataIndex(slots.groupIndexToAddress(groupToMove), slots.groups);
      int moveEnd = groupToMove + moveLen;
      int dataEnd = slots.dataIndex(slots.groupIndexToAddress(moveEnd), slots.groups);
      int moveDataLen = dataEnd - dataStart;
      // Inserting moveLen groups at the current position shifts the group being moved by moveLen.
      // Its records then start at moveEnd and its data at dataStart + moveDataLen, so the copies
      // below read from those places. With groupToMove 13 and size 4, moveEnd is 17, and records
      // 17 to 20 are copied into 10 to 13.
      slots.insertSlots(moveDataLen, Math.max(slots.currentGroup - 1, 0));
      slots.insertGroups(moveLen);
      int[] groups = slots.groups;
      ArrayUtils.copyInto(groups, groups, slots.groupIndexToAddress(currentGroup) * 5, slots.groupIndexToAddress(moveEnd) * 5, (5 * moveLen) + (slots.groupIndexToAddress(moveEnd) * 5));
      if (moveDataLen > 0) {
         Object[] slotArray = slots.slots;
         System.arraycopy(slotArray, slots.dataIndexToDataAddress(dataStart + moveDataLen), slotArray, destinationSlot, slots.dataIndexToDataAddress(dataEnd + moveDataLen) - slots.dataIndexToDataAddress(dataStart + moveDataLen));
      }
      int dataIndexDiff = (dataStart + moveDataLen) - destinationSlot;
      int slotsGapStart = slots.slotsGapStart;
      int slotsGapLen = slots.slotsGapLen;
      int length = slots.slots.length;
      int slotsGapOwner = slots.slotsGapOwner;
      int movedEnd = currentGroup + moveLen;
      // Copied groups still carry anchors for the old data position. Subtracting dataIndexDiff and
      // re-encoding around the slot gap points them at the copied data.
      for (int group = currentGroup; group < movedEnd; group++) {
         int address = slots.groupIndexToAddress(group);
         int relativeIndex = slots.dataIndex(address, groups) - dataIndexDiff;
         int gapStart = slotsGapOwner < address ? 0 : slotsGapStart;
         groups[(address * 5) + 4] = SlotEditor.dataIndexToDataAnchor(SlotEditor.dataIndexToDataAnchor(relativeIndex, gapStart, slotsGapLen, length), slots.slotsGapStart, slots.slotsGapLen, slots.slots.length);
      }
      int anchorsEnd = moveEnd + moveLen;
      int capacity = slots.capacity();
      // Anchors into the moved group lie in [moveEnd, moveEnd + moveLen). They are pulled out here
      // and inserted again after shifting.
      int anchorIndex = AnchorSearch.locate(slots.anchors, moveEnd, capacity);
      ArrayList movedAnchors = new ArrayList();
      if (anchorIndex >= 0) {
         while (anchorIndex < slots.anchors.size()) {
            Anchor anchor = (Anchor) slots.anchors.get(anchorIndex);
            int location = slots.anchorIndex(anchor);
            if (location < moveEnd || location >= anchorsEnd) {
               break;
            }
            movedAnchors.add(anchor);
            slots.anchors.remove(anchorIndex);
         }
      }
      // moveDelta is negative: 10 - 17 = -7, so an anchor at 18 moves to 11. Locations at or past
      // the group gap are stored as a negative distance from capacity.
      int moveDelta = currentGroup - moveEnd;
      int size = movedAnchors.size();
      for (int index = 0; index < size; index++) {
         Anchor anchor = (Anchor) movedAnchors.get(index);
         int location = slots.anchorIndex(anchor) + moveDelta;
         if (location >= slots.groupGapStart) {
            anchor.location = -(capacity - location);
         } else {
            anchor.location = location;
         }
         int insertIndex = AnchorSearch.locate(slots.anchors, location, capacity);
         slots.anchors.add(insertIndex, anchor);
      }
      // Every anchor into the old copy was moved above, so removeGroups reporting removed anchors
      // means the table is inconsistent.
      if (slots.removeGroups(moveEnd, moveLen)) {
         RuntimeChecks.fail("Unexpectedly removed anchors");
      }
      slots.fixParentAnchorsFor(parent, slots.currentGroupEnd, currentGroup);
      if (moveDataLen > 0) {
         // The old data lies right after the newly copied data, at dataStart + moveDataLen, and is
         // dropped here.
         slots.removeSlots(dataStart + moveDataLen, moveDataLen, moveEnd - 1);
      }
   }
}
