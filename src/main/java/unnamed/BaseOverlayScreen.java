/*
 * Turns pointer input and dismissal into navigation changes for an overlay node in a node tree. A
 * matching pointer event of type 4 arms hasPendingExit. Unless a descendant visitor vetoes it,
 * that event also points the navigation target at a default destination. A type 5 event, release
 * or onDismiss then calls tryExit, which acts once per armed exit and either hands control to the
 * nearest overlay ancestor or clears the target. Navigation changes only by writing the
 * destination of the node found under NavigationKeys.TARGET.
 */
package unnamed;

import java.util.List;

public abstract class BaseOverlayScreen extends CoroutineNode implements Navigable, ScreenCallback, Dismissible {
    /**
     * Set by a type 4 event and cleared by tryExit, so tryExit acts only once per armed exit,
     * however many of its three callers fire.
     */
    public boolean hasPendingExit;
    public PendingState pendingState;
    public DefaultTarget defaultTarget;

    public BaseOverlayScreen(DefaultTarget defaultTarget, PendingState pendingState) {
        this.pendingState = pendingState;
        this.defaultTarget = defaultTarget;
    }

    @Override
    public final void release() {
        tryExit();
    }

    @Override
    public final void onEvent(PointerEvent event, PointerEventPass pass, long bounds) {
        // Only the Main pass is handled, and only the first change whose type passes containsBack
        // decides the outcome; event types other than 4 and 5 end the scan with no effect.
        if (pass == PointerEventPass.Main) {
            List pointers = event.changes;
            int size = pointers.size();
            for (int i = 0; i < size; i++) {
                if (containsBack(((InputPointer) pointers.get(i)).type)) {
                    int eventType = event.eventType;
                    if (eventType == 4) {
                        this.hasPendingExit = true;
                        handleExitRequest();
                        return;
                    }
                    if (eventType == 5) {
                        tryExit();
                        return;
                    }
                    return;
                }
            }
            return;
        }
    }

    public final void returnToTarget() {
        FirstValue parentRef = new FirstValue();
        NodeUtils.traverseUp(this, new FirstValueVisitor(parentRef));
        BaseOverlayScreen parentOverlay = (BaseOverlayScreen) parentRef.value;
        DefaultTarget target;
        // The ancestor's default target wins when present; a missing ancestor, or a null target on
        // it, falls back to this screen's own.
        if (parentOverlay == null || (target = parentOverlay.defaultTarget) == null) {
            target = this.defaultTarget;
        }
        setNavigationTarget(target);
    }

    public void setNavigationTarget(NavigationDestination destination) {
        // With no node under that key the call does nothing; a null destination clears the stored
        // one.
        NavigationTarget navDest = (NavigationTarget) Nodes.findByKey(this, NavigationKeys.TARGET);
        if (navDest != null) {
            ((MutableNavigationTarget) navDest).destination = destination;
        }
    }

    public final void handleExitRequest() {
        FlagHolder shouldReturn = new FlagHolder();
        // Starts true so that, if the downward traversal leaves it alone, the screen returns to
        // its target; PendingExitVisitor can clear it to stop that.
        shouldReturn.value = true;
        NodeUtils.traverseDown(this, new PendingExitVisitor(shouldReturn));
        if (shouldReturn.value) {
            returnToTarget();
        }
    }

    public boolean containsBack(int type) {
        return type != 3 && type != 4;
    }

    public final void tryExit() {
        if (this.hasPendingExit) {
            // Cleared before the attachment check, so a detached screen still drops the pending
            // exit.
            this.hasPendingExit = false;
            if (this.isAttached) {
                FirstValue parentRef = new FirstValue();
                NodeUtils.traverseUp(this, new FirstAncestorFinder(parentRef, (byte) 2));
                BaseOverlayScreen parentOverlay = (BaseOverlayScreen) parentRef.value;
                // With an overlay ancestor, that ancestor picks the destination through
                // returnToTarget; otherwise the target is cleared.
                if (parentOverlay != null) {
                    parentOverlay.returnToTarget();
                    return;
                }
                setNavigationTarget(null);
            }
        }
    }

    @Override
    public final void onDismiss() {
        tryExit();
    }

    @Override
    public final long touchExtent() {
        // Without pending state the screen reports TouchBounds.NONE; with it, the values 10, 40,
        // 10 and 40 are converted to pixels by the layout node's current density and packed.
        if (this.pendingState != null) {
            Density density = LayoutNodes.requireLayoutNode(this).density;
            int base = TouchBounds.BASE;
            return Packing.packBounds(density.toPixels(10.0F), density.toPixels(40.0F), density.toPixels(10.0F), density.toPixels(40.0F));
        }
        return TouchBounds.NONE;
    }
}
