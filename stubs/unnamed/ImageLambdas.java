// Stands in for the image-loading library's lambda constants; PARTIAL_IMAGE answers whether a partial decode is kept.
package unnamed;

public final class ImageLambdas {
    // Keeps the partial image while the decode's context is still active.
    public static final kotlin.jvm.functions.Function2 PARTIAL_IMAGE = new kotlin.jvm.functions.Function2() {
        @Override
        public Object invoke(Object scope, Object continuation) {
            return Boolean.valueOf(kotlinx.coroutines.CoroutineScopeKt.isActive((kotlinx.coroutines.CoroutineScope) scope));
        }
    };

    private ImageLambdas() {
    }
}
