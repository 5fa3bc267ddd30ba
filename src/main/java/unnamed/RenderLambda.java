/*
 * Re-render callback that holds the arguments of one render call. When invoked with a ViewState
 * and an Integer, it replays Dispatcher.render with those arguments and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final CoroutineHolder holderA;
    public final Scope scopeA;
    public final CoroutineHolder holderB;
    public final Scope scopeB;
    public final String name;
    public final Scope scopeC;
    public final SearchViewModel viewModel;
    public final Flags flags;
    public final int changed;

    public RenderLambda(CoroutineHolder holderA, Scope scopeA, CoroutineHolder holderB, Scope scopeB, String name,
                        Scope scopeC, SearchViewModel viewModel, Flags flags, int changed) {
        this.holderA = holderA;
        this.scopeA = scopeA;
        this.holderB = holderB;
        this.scopeB = scopeB;
        this.name = name;
        this.scopeC = scopeC;
        this.viewModel = viewModel;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ViewState composer = (ViewState) composerObject;
        ((Integer) changedObject).intValue();
        // Sets bit 0 of changed before calling Bits.updateChangedFlags. For example, a changed
        // value of 6 becomes 7 before that call.
        int updatedFlags = Bits.updateChangedFlags(changed | 1);
        Dispatcher.render(holderA, scopeA, holderB, scopeB, name, scopeC, viewModel, flags, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
