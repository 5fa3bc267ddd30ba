// Stand-in for rememberComposableLambda, kotlinx launch and foundation-layout padding (the same
// helpers as CoroutineLauncher).
package unnamed;

public final class UiHelpers extends CoroutineLauncher {
    public static kotlinx.coroutines.Job launchJob(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int defaults) {
        return launch(scope, context, block, defaults);
    }
}
