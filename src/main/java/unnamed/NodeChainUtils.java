/*
 * Spreads "changed" bitmasks through chains of modifier nodes and fires the invalidation that
 * matches each kind bit. propagateChangedFlags splits a mask between an aggregate node's own kinds
 * and its delegate chain, calling dispatchNodeCallbacks for each node it visits.
 * dispatchNodeCallbacks tests single bits against the node's interfaces and invalidates the owning
 * LayoutNode, the focus invalidator or an observer. calculateNodeKindSet derives a node's bitmask
 * from the interfaces it implements and memoises it per class in kindCache. aggregateChildKindSet
 * ORs those masks over a delegate tree.
 */
package unnamed;

public abstract class NodeChainUtils {
    public static final ClassKindCache kindCache;

    static {
        ClassKindCache sharedCache = KindDefaults.DEFAULT_CACHE;
        // Shared by every calculateNodeKindSet call. It maps a node class to its computed kind
        // bitmask, so each class is inspected at most once while the entry is kept.
        kindCache = new ClassKindCache();
    }

    /**
     * A plain node is dispatched with only the bits it declares in kindSet. An aggregate is
     * dispatched with the bits in its aggregateKindSet, and those bits are removed before
     * recursing into each delegate along the firstChild/child chain. Example: mask 7 with
     * aggregateKindSet 6 dispatches the aggregate with 6, and each delegate receives 7 & ~6 = 1.
     */
    public static final void propagateChangedFlags(CoroutineNode node, int mask, int type) {
        if (!(node instanceof AggregateNode)) {
            int kindSet = node.kindSet;
            int relevant = mask & kindSet;
            dispatchNodeCallbacks(node, relevant, type);
            return;
        }
        AggregateNode aggregate = (AggregateNode) node;
        int aggregateKindSet = aggregate.aggregateKindSet;
        int aggregateRelevant = mask & aggregateKindSet;
        dispatchNodeCallbacks(node, aggregateRelevant, type);
        int childMask = mask & ~aggregateKindSet;
        CoroutineNode child = aggregate.firstChild;
        while (child != null) {
            propagateChangedFlags(child, childMask, type);
            child = child.child;
        }
    }

    /**
     * The type argument changes behaviour. Type 0 does nothing for nodes not attached to an owner.
     * Type 1 raises and type 2 lowers the key-input focusCount. Type 2 ignores bits 128 and
     * 4194304 and adds a measure invalidation for bit 2. Observer callbacks on bit 2097152 fire
     * only for type 2.
     */
    public static final void dispatchNodeCallbacks(CoroutineNode node, int mask, int type) {
        if (type == 0 && !node.isAttachedToOwner()) {
            return;
        }
        // Bit 2 on a LayoutModifierNode always invalidates the node's layer; with type 2 it also
        // invalidates the LayoutNode's measure.
        boolean layerDirty = (mask & 2) != 0 && (node instanceof LayoutModifierNode);
        if (layerDirty) {
            StateFlowKt.invalidateLayer((LayoutModifierNode) node);
            if (type == 2) {
                ResultFactory.getLayoutNode(node, 2).invalidateMeasure();
            }
        }
        // Bit 128 resets the LayoutNode's subtree flags; with type 2 this is skipped.
        boolean layoutDirty = (mask & 128) != 0;
        if (layoutDirty && type != 2) {
            LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
            layoutNode.resetSubtreeFlags();
        }
        // Bit 4194304 calls setNeedsRelayout(false); with type 2 this is skipped too. A
        // TraversalModifierNode always carries this bit together with 128.
        boolean focusDirty = (4194304 & mask) != 0;
        if (focusDirty && type != 2) {
            LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
            layoutNode.setNeedsRelayout(false);
        }
        // focusCount is a counter on the LayoutNode that type 1 and type 2 calls move in opposite
        // directions. Types other than 1 and 2 leave it unchanged but still run the check below.
        boolean keyInput = (mask & 256) != 0 && (node instanceof KeyInputModifierNode);
        if (keyInput) {
            if (type == 1) {
                LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
                layoutNode.setFocusCount(layoutNode.focusCount + 1);
            } else if (type == 2) {
                LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
                layoutNode.setFocusCount(layoutNode.focusCount - 1);
            }
            if (type != 2) {
                LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
                boolean hasKey = layoutNode.focusCount != 0;
                boolean isFocusable = layoutNode.isFocusable();
                // The LayoutNode is added to the focus state's queue only while focusDirty is
                // false and focusCount is positive. focusDirty is set right after the add, so
                // repeated calls do not queue it twice. setFocusedNode(null) runs whenever this
                // outer condition holds.
                if (hasKey && !isFocusable && !layoutNode.isDetached() && !layoutNode.focusDirty) {
                    Owner owner = (Owner) LayoutNodes.owner(layoutNode);
                    FocusManagerImpl manager = owner.focusManager;
                    FocusStateHolder state = (FocusStateHolder) manager.state;
                    int count = layoutNode.focusCount;
                    if (count > 0) {
                        NodeVector vector = (NodeVector) state.queue;
                        vector.add(layoutNode);
                        layoutNode.focusDirty = true;
                    }
                    owner.setFocusedNode(null);
                }
            }
        }
        // Bit 4 on a DrawModifierNode hands the node to DrawInvalidator.
        if ((mask & 4) != 0 && (node instanceof DrawModifierNode)) {
            DrawInvalidator.invalidate((DrawModifierNode) node);
        }
        // Bit 8 on a PointerInputModifierNode only sets needsUpdate on its LayoutNode.
        if ((mask & 8) != 0 && (node instanceof PointerInputModifierNode)) {
            LayoutNode layoutNode = ResultFactory.requireLayoutNode(node);
            layoutNode.needsUpdate = true;
        }
        // Bit 64 on a PointerNode marks the coordinator's main pass as needing a draw, and marks
        // any existing graphics layer invalid.
        boolean semanticsDirty = (mask & 64) != 0 && (node instanceof PointerNode);
        if (semanticsDirty) {
            PointerNode pointerNode = (PointerNode) node;
            LayoutNode layoutNode = ResultFactory.requireLayoutNode(pointerNode);
            NodeCoordinator coordinator = layoutNode.coordinator;
            coordinator.mainPass.needsDraw = true;
            GraphicsLayer layer = coordinator.layer;
            if (layer != null) {
                layer.isInvalid = true;
            }
        }
        // VisitorHolder.found is static and shared. It is cleared before visitChildren so that a
        // value left by an earlier call cannot trigger the search below; only a visitor hit starts
        // the search.
        boolean focusFindDirty = (mask & 2048) != 0 && (node instanceof TraversableNode);
        if (focusFindDirty) {
            TraversableNode traversableNode = (TraversableNode) node;
            VisitorHolder.found = null;
            traversableNode.visitChildren(VisitorHolder.visitor);
            if (VisitorHolder.found != null) {
                CoroutineNode coroutineNode = (CoroutineNode) traversableNode;
                boolean attached = coroutineNode.parent.isAttached;
                if (!attached) {
                    DebugUtils.check("visitChildren called on an unattached node");
                }
                // This is a depth-first search over the nodes below the parent, held on an
                // explicit stack with initial capacity 16. It starts at the parent's child, or at
                // the parent's children when that child is null, and looks for nodes carrying bit
                // 1024.
                NodeVector stack = new NodeVector(new CoroutineNode[16]);
                CoroutineNode parent = coroutineNode.parent;
                CoroutineNode first = parent.child;
                if (first == null) {
                    ResultFactory.addChildren(stack, parent);
                } else {
                    stack.add(first);
                }
                while (true) {
                    int count = stack.size;
                    if (count != 0) {
                        int topIndex = count - 1;
                        Object item = stack.removeAt(topIndex);
                        CoroutineNode topNode = (CoroutineNode) item;
                        boolean maybe = (topNode.aggregateChildKindSet & 1024) != 0;
                        // When a popped node's aggregateChildKindSet lacks bit 1024, nothing in
                        // its chain can match, so the search pushes its children and moves on.
                        if (!maybe) {
                            ResultFactory.addChildren(stack, topNode);
                        } else {
                            while (topNode != null) {
                                // Walks the child chain from the popped node to the first node
                                // with bit 1024, handles that node and its delegates, then the
                                // break below ends the walk of this chain.
                                if ((topNode.kindSet & 1024) != 0) {
                                    CoroutineNode node2 = topNode;
                                    NodeVector vecObj2 = null;
                                    while (node2 != null) {
                                        // A FocusTargetNode triggers invalidate only when its
                                        // owner's invalidator already tracks it in focusTargets.
                                        if (node2 instanceof FocusTargetNode) {
                                            FocusTargetNode focusNode = (FocusTargetNode) node2;
                                            Owner owner = (Owner) ResultFactory.requireOwner(focusNode);
                                            FocusOwnerImpl impl = (FocusOwnerImpl) owner.getFocusOwner();
                                            FocusInvalidator invalidator = impl.invalidator;
                                            boolean contains = invalidator.focusTargets.contains(focusNode);
                                            if (contains) {
                                                invalidator.invalidate();
                                            }
                                        } else {
                                            int kindSet2 = node2.kindSet;
                                            // An AggregateNode carrying bit 1024 is replaced by
                                            // its delegates that carry bit 1024 rather than being
                                            // handled itself.
                                            boolean delegated = (kindSet2 & 1024) != 0 && (node2 instanceof AggregateNode);
                                            if (delegated) {
                                                CoroutineNode node3 = ((AggregateNode) node2).firstChild;
                                                int count3 = 0;
                                                while (node3 != null) {
                                                    int nodeKindSet = node3.kindSet;
                                                    boolean nodeDelegated = (nodeKindSet & 1024) != 0;
                                                    if (nodeDelegated) {
                                                        count3++;
                                                        // The first matching delegate is held in node2. When
                                                        // a second match appears, the held node and every
                                                        // later match go into vecObj2 and node2 is cleared.
                                                        // Example: three matches leave node2 null and three
                                                        // nodes in vecObj2.
                                                        if (count3 == 1) {
                                                            node2 = node3;
                                                        } else {
                                                            if (vecObj2 == null) {
                                                                vecObj2 = new NodeVector(new CoroutineNode[16]);
                                                            }
                                                            if (node2 != null) {
                                                                Object addObj = node2;
                                                                NodeVector nodeVector = vecObj2;
                                                                nodeVector.add(addObj);
                                                                node2 = null;
                                                            }
                                                            Object addObj = node3;
                                                            NodeVector nodeVector = vecObj2;
                                                            nodeVector.add(addObj);
                                                        }
                                                    }
                                                    node3 = node3.child;
                                                }
                                                // With exactly one matching delegate the loop
                                                // carries on with it directly and leaves vecObj2
                                                // untouched.
                                                if (count3 == 1) {
                                                    continue;
                                                }
                                            }
                                        }
                                        // In every other case the next node to handle is popped
                                        // from vecObj2.
                                        node2 = ResultFactory.popFromStack(vecObj2);
                                    }
                                    break;
                                }
                                topNode = topNode.child;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        // Bit 4096 on a FocusEventNode invalidates focus only when the invalidator's focusEvents
        // set already contains this node.
        boolean focusEventDirty = (mask & 4096) != 0 && (node instanceof FocusEventNode);
        if (focusEventDirty) {
            FocusEventNode eventNode = (FocusEventNode) node;
            Owner owner = (Owner) ResultFactory.requireOwner(eventNode);
            FocusOwnerImpl impl = (FocusOwnerImpl) owner.getFocusOwner();
            FocusInvalidator invalidator = impl.invalidator;
            boolean contains = invalidator.focusEvents.contains(eventNode);
            if (contains) {
                invalidator.invalidate();
            }
        }
        // Bit 2097152 on an ObserverNode calls onObservationChanged, and only when type is 2.
        boolean observationDirty = (mask & 2097152) != 0 && (node instanceof ObserverNode) && type == 2;
        if (observationDirty) {
            ObserverNode observer = (ObserverNode) node;
            observer.onObservationChanged();
        }
    }

    /**
     * DebugUtils.check is given a message when the node is not attached. The node is then
     * propagated with mask -1, where every bit is set, and type 0, so only bits the node or its
     * delegates declare are dispatched.
     */
    public static final void autoInvalidateNode(CoroutineNode node) {
        boolean attached = node.isAttached;
        if (!attached) {
            DebugUtils.check("autoInvalidateUpdatedNode called on unattached node");
        }
        int flags = -1;
        int type = 0;
        propagateChangedFlags(node, flags, type);
    }

    /**
     * Bit 1 is always set, and each element interface ORs in its own bit. LayoutElement sets both
     * 1 and 2. Example: an element that is both a LayoutElement and a DrawElement yields 1|3|4 =
     * 7.
     */
    public static final int calculateElementKind(ModifierElement element) {
        int bits = 1;
        bits |= (element instanceof LayoutElement) ? 3 : 0;
        bits |= (element instanceof DrawElement) ? 4 : 0;
        bits |= (element instanceof PointerInputElement) ? 8 : 0;
        bits |= (element instanceof SemanticsElement) ? 16 : 0;
        bits |= (element instanceof FocusElement) ? 32 : 0;
        bits |= (element instanceof KeyInputElement) ? 64 : 0;
        return bits | ((element instanceof CompositionLocalNode) ? 524288 : 0);
    }

    /**
     * A nonzero kindSet stored on the node wins. Otherwise cache.get returns an index into
     * cache.kinds on a hit and a negative value on a miss, and a miss computes the mask and stores
     * it.
     */
    public static final int calculateNodeKindSet(CoroutineNode node) {
        int existingKindSet = node.kindSet;
        if (existingKindSet != 0) {
            return existingKindSet;
        }
        Class nodeClass = node.getClass();
        ClassKindCache cache = NodeChainUtils.kindCache;
        int kind = cache.get(nodeClass);
        return kind >= 0 ? cache.kinds[kind] : computeNodeKindSet(node, nodeClass, cache);
    }

    /**
     * Bit 1 is always set, so the result is never 0. TraversalModifierNode adds 4194432 (4194304 |
     * 128) and takes precedence over LayoutAwareModifierNode, which adds only 128. FocusTargetNode
     * sets both 1024 and 1048576. Example: a DrawModifierNode that is also a FocusTargetNode gives
     * 1|4|1024|1048576 = 1049605.
     */
    private static int computeNodeKindSet(CoroutineNode node, Class nodeClass, ClassKindCache cache) {
        int bits = 1;
        bits |= (node instanceof LayoutModifierNode) ? 3 : 0;
        bits |= (node instanceof DrawModifierNode) ? 4 : 0;
        bits |= (node instanceof PointerInputModifierNode) ? 8 : 0;
        bits |= (node instanceof ScreenCallback) ? 16 : 0;
        bits |= (node instanceof SemanticsModifierNode) ? 32 : 0;
        bits |= (node instanceof PointerNode) ? 64 : 0;
        if (node instanceof TraversalModifierNode) {
            bits |= 4194432;
        } else if (node instanceof LayoutAwareModifierNode) {
            bits |= 128;
        }
        bits |= (node instanceof KeyInputModifierNode) ? 256 : 0;
        bits |= (node instanceof FocusTargetNode) ? 1024 : 0;
        bits |= (node instanceof TraversableNode) ? 2048 : 0;
        bits |= (node instanceof FocusEventNode) ? 4096 : 0;
        bits |= (node instanceof CompositionLocalConsumerNode) ? 8192 : 0;
        bits |= (node instanceof DrawCacheNode) ? 16384 : 0;
        bits |= (node instanceof SemanticsNode) ? 32768 : 0;
        bits |= (node instanceof GlobalPositionNode) ? 262144 : 0;
        bits |= (node instanceof CompositionLocalNode) ? 524288 : 0;
        bits |= (node instanceof FocusTargetNode) ? 1048576 : 0;
        bits |= (node instanceof ObserverNode) ? 2097152 : 0;
        bits |= (node instanceof RemeasureNode) ? 8388608 : 0;
        // Every test above is an instanceof check, so the mask depends only on the class. This is
        // why one cached entry can serve all instances of that class.
        cache.put(bits, nodeClass);
        return bits;
    }

    /**
     * An aggregate contributes its aggregateKindSet ORed with the recursive result of every
     * delegate along the firstChild/child chain. Any other node contributes calculateNodeKindSet.
     */
    public static final int aggregateChildKindSet(CoroutineNode node) {
        int result;
        if (node instanceof AggregateNode) {
            AggregateNode aggregate = (AggregateNode) node;
            result = aggregate.aggregateKindSet;
            CoroutineNode child = aggregate.firstChild;
            while (child != null) {
                int childKindSet = aggregateChildKindSet(child);
                result |= childKindSet;
                child = child.child;
            }
        } else {
            result = calculateNodeKindSet(node);
        }
        return result;
    }

    /**
     * Returns true when bit 128 or bit 4194304 is present. Example: 4194432 from a
     * TraversalModifierNode gives true, and 4 gives false.
     */
    public static final boolean shouldAutoInvalidate(int kindSet) {
        boolean layoutAware = (kindSet & 128) != 0;
        boolean remeasure = (kindSet & 4194304) != 0;
        return layoutAware | remeasure;
    }
}
