// Stand-in for androidx.compose.foundation.lazy (LazyListScope item/items content and keys) and
// androidx.compose.runtime ComposableLambda, as the notes list (SectionedListFilter) builds them.
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** composableLambdaInstance(key, tracked, block): runs block as a header (scope, composer, changed) or an item (scope, index, composer, changed). */
public final class ComposableBlock implements Function3, Function4 {
    public final int key;
    /**
     * Never read here; Compose's tracked lambdas record the calling recompose scope so they
     * recompose when the block changes.
     */
    public final boolean tracked;
    public final Object block;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ((ViewState) composer).startGroup(this.key);
        Object result = ((Function3) this.block).invoke(scope, composer, changed);
        ((ViewState) composer).endGroup(false);
        return result;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        ((ViewState) composer).startGroup(this.key);
        Object result = ((Function4) this.block).invoke(scope, index, composer, changed);
        ((ViewState) composer).endGroup(false);
        return result;
    }
}
