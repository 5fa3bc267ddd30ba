/*
 * Clickable text span that, when clicked, has the wrapped accessibility node perform the stored
 * action, passing spanId in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper node;
    public final int action;

    public AccessibilityClickSpan(int i, NodeInfoWrapper nodeInfoWrapper, int i2) {
        this.spanId = i;
        this.node = nodeInfoWrapper;
        this.action = i2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The node receives the span id as the action argument under this key.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.node.nodeInfo.performAction(this.action, bundle);
    }
}
