package unnamed;

/** kotlin.Result's throwOnFailure on a raw result. */
public final class Results {
    private Results() {
    }

    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
