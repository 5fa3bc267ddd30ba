// Stand-in for compose-foundation's launched block that hands a pointer node's point to the ValueMapper.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PointJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PointerNode node;
    public final long point;
    public final ValueMapper mapper;
    public final PointCallback callback;
    public int label;

    public PointJob(PointerNode node, long point, ValueMapper mapper, PointCallback callback, Continuation completion) {
        super(2, completion);
        this.node = node;
        this.point = point;
        this.mapper = mapper;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PointJob(node, point, mapper, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PointJob) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (mapper.map(callback, this) == suspended) {
                return suspended;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return kotlin.Unit.INSTANCE;
    }
}
