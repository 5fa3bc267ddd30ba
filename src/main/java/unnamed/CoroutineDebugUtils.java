/*
 * Builds a stack-trace frame used as a coroutine marker, then resolves two class names with a
 * fallback, all in the static initializer. The frame's class is "_COROUTINE." plus the simple name
 * of DebugCoroutineMarker. Each canonical-name lookup is guarded so that any Throwable becomes a
 * kotlin.Result.Failure. BoxedResult.exceptionOrNull then chooses a fixed class-name string in
 * place of a failed lookup. Only MODE_NONE, which is always 0, is kept in a field.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class CoroutineDebugUtils {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
        Throwable stackTraceEx = new Exception();
        Class markerClass = DebugCoroutineMarker.class;
        String markerSimpleName = markerClass.getSimpleName();
        StackTraceElement firstFrame = stackTraceEx.getStackTrace()[0];
        // The file name and line number come from frame 0 of a freshly created exception, which is
        // this static initializer itself; the method name is "_".
        StackTraceElement coroutineFrameMarker = new StackTraceElement("_COROUTINE." + markerSimpleName, "_", firstFrame.getFileName(), firstFrame.getLineNumber());
        Object baseContinuationName;
        try {
            baseContinuationName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable error) {
            baseContinuationName = new kotlin.Result.Failure(error);
        }
        // When exceptionOrNull finds a recorded failure, the hard-coded name is used; otherwise
        // the looked-up canonical name is cast back to String.
        String baseContinuationClass = (String) (BoxedResult.exceptionOrNull(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseContinuationName);

        Object recoveryName;
        try {
            recoveryName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable error) {
            recoveryName = new kotlin.Result.Failure(error);
        }
        // This follows the same fallback rule as the first lookup, applied to this class's own
        // canonical name.
        String stackTraceRecoveryClass = (String) (BoxedResult.exceptionOrNull(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
