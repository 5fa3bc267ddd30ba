// Stand-in for the focusable/clickable modifier node of compose-foundation: its key-press interactions, the
// pending press and the source they are reported to.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

public class InteractionNode {
    public final SlotSet activeInteractions = new SlotSet();
    public MutableSharedFlow interactionSource;
    public Interaction pendingInteraction;
    public CoroutineScope scope;
    public boolean active;

    public final CoroutineScope coroutineScope() {
        return scope;
    }

    public void onActivated() {
        active = true;
    }

    public void onDeactivated() {
        active = false;
    }
}
