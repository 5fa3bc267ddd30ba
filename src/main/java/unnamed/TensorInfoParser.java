/*
 * Passes each input, cast to String, to TensorInfo.a and returns whatever that call gives.
 */
package unnamed;

import ai.onnxruntime.TensorInfo;

import java.util.function.Function;

public final class TensorInfoParser implements Function {
    @Override
    public final Object apply(Object obj) {
        return TensorInfo.a((String) obj);
    }
}
