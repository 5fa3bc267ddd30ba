// Stand-in for compose-foundation's launched block that ends an interaction: it reports a Cancel for it
// (kind 0: an active key press, kind 1: the pending press) to the node's interaction source.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class InteractionJob implements Function2 {
    public final InteractionNode node;
    public final Interaction interaction;
    public final byte kind;

    public InteractionJob(InteractionNode node, Interaction interaction, Object completion, byte kind) {
        this.node = node;
        this.interaction = interaction;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        if (node.interactionSource != null) {
            node.interactionSource.tryEmit(new Cancel(interaction));
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final class Cancel implements Interaction {
        public final Interaction press;

        public Cancel(Interaction press) {
            this.press = press;
        }
    }
}
