package unnamed;

/** kotlin.Result's throwOnFailure on a raw result. */
public final class Outcomes {
    private Outcomes() {
    }

    public static void throwIfFailed(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
