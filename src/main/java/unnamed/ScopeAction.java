/*
 * Scope action that, when invoked, launches a LaunchBlock for the stored scope inside the
 * coroutine scope of the CameraViewModel and then returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ScopeAction implements Scope {
    public final byte mode;
    public final CameraViewModel job;
    public final Scope scope;

    public ScopeAction(CameraViewModel job, Scope scope, byte mode) {
        this.mode = mode;
        this.job = job;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Scope scope = this.scope;
        CameraViewModel job = this.job;
        // Both branches run the same code, so the value of mode does not change the result. The
        // LaunchBlock is always built with mode 1.
        switch (b) {
            case 0:
                // getClass forces a NullPointerException before launching if scope is null.
                scope.getClass();
                CoroutineLauncher.launch(Scopes.scopeOf(job), null, new LaunchBlock(job, scope, null, (byte) 1), 3);
                return unit;
            default:
                scope.getClass();
                CoroutineLauncher.launch(Scopes.scopeOf(job), null, new LaunchBlock(job, scope, null, (byte) 1), 3);
                return unit;
        }
    }
}
