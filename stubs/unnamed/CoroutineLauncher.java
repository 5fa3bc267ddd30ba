// Stand-in for kotlinx BuildersKt.launch$default and for foundation-layout padding,
// Material3 HorizontalDivider and rememberComposableLambda, as the compiled bodies call them.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public class CoroutineLauncher {
    /** launch(scope, context, block); the mask says which defaults apply. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return Launcher.launch(scope, context, block, defaults);
    }

    public static ModifierChain padding(AlignmentModifierSpec modifier, LayoutScope padding) {
        return modifier.then(new ModifierChain.Padding(padding.start(), padding.top(), padding.end(), padding.bottom()));
    }

    public static ModifierChain paddingAll(AlignmentModifierSpec modifier, float all) {
        return modifier.then(new ModifierChain.Padding(all, all, all, all));
    }

    public static ModifierChain paddingSymmetric(AlignmentModifierSpec modifier, float horizontal, float vertical) {
        return modifier.then(new ModifierChain.Padding(horizontal, vertical, horizontal, vertical));
    }

    public static void divider(AlignmentModifierSpec modifier, float thickness, long color, ViewState composer, int changed) {
        // Ignores thickness and color; Material3's HorizontalDivider draws a line with both.
        ViewState.Node node = composer.leafNode(ViewState.Node.DIVIDER);
        node.modifier = modifier;
    }

    public static ContentLambda composableLambda(int key, Object function, ViewState composer) {
        // A new instance each call; Compose remembers one and updates its block.
        return new ContentLambda(key, function);
    }
}
