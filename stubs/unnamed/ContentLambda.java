// Stand-in for androidx.compose.runtime.internal.ComposableLambda (rememberComposableLambda): a
// keyed composable body. It runs its function with (composer, changed) or
// (scope, composer, changed), whichever the function takes.
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements ComposableBody, Function3<Object, Object, Object, Object> {
    public final int key;
    public final Object function;

    public ContentLambda(int key, Object function) {
        this.key = key;
        this.function = function;
    }

    /** A body that shows one text. */
    public static ContentLambda text(int key, String text) {
        return new ContentLambda(key, new TextContent(text));
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ViewState state = (ViewState)composer;
        // Opens a plain group and hands changed on as is; Compose's ComposableLambda opens a
        // restart group so the body can recompose on its own.
        state.startGroup(this.key);
        if (this.function instanceof Function3) {
            ((Function3)this.function).invoke(scope, composer, changed);
        } else if (this.function instanceof Function2) {
            ((Function2)this.function).invoke(composer, changed);
        }
        state.endGroup(false);
        return kotlin.Unit.INSTANCE;
    }

    /** Runs any composable content: Function3 with scope, or Function2. */
    public static void run(Object content, Object scope, ViewState composer) {
        if (content instanceof Function3) {
            ((Function3)content).invoke(scope, composer, 0);
        } else if (content instanceof Function2) {
            ((Function2)content).invoke(composer, 0);
        }
    }

    static final class TextContent implements Function3<Object, Object, Object, Object> {
        final String text;

        TextContent(String text) {
            this.text = text;
        }

        @Override
        public Object invoke(Object scope, Object composer, Object changed) {
            TextComposer.text(this.text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, (ViewState)composer, 0, 0, 262142);
            return kotlin.Unit.INSTANCE;
        }
    }
}
