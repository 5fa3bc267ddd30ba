package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Holds kotlin's COROUTINE_SUSPENDED marker. */
public final class m60 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private m60() {
    }
}
