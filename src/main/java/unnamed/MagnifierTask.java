/*
 * Callback with two behaviours picked by the variant byte. Variant 0 takes a scope and builds the
 * magnifier modifier element, handing it a variant-1 instance that shares this density and size
 * state. Variant 1 receives a size, rounds width and height to whole pixels with the density, and
 * stores the packed pixel size in the shared state.
 */
package unnamed;

import kotlin.Unit;
import android.os.Build;

public final class MagnifierTask implements CoroutineHolder {
    public final byte variant;
    public final PixelDensity density;
    public final MutableValue sizeState;

    public MagnifierTask(PixelDensity pixelDensity, MutableValue mutableValue, byte b) {
        this.variant = b;
        this.density = pixelDensity;
        this.sizeState = mutableValue;
    }

    @Override // unnamed.CoroutineHolder
    public final Object invoke(Object obj) {
        byte b = this.variant;
        MutableValue mutableValue = this.sizeState;
        PixelDensity pixelDensity = this.density;
        switch (b) {
            case 0:
                Scope scope = (Scope) obj;
                ScopeLambda scopeLambda = new ScopeLambda(scope, (byte) 2);
                MagnifierTask magnifierTask = new MagnifierTask(pixelDensity, mutableValue, (byte) 1);
                // Below API 28 there is no magnifier, and the modifier is empty.
                if (!MagnifierSupport.isSupported()) {
                    return ModifierChain.EMPTY;
                }
                // Exactly API 28 uses its own factory; newer versions use the platform one.
                MagnifierFactory magnifierFactory = Build.VERSION.SDK_INT == 28 ? Api28Magnifier.INSTANCE : PlatformMagnifier.INSTANCE;
                return MagnifierSupport.isSupported() ? new MagnifierElement(scopeLambda, magnifierTask, magnifierFactory) : ModifierChain.EMPTY;
            default:
                PackedSize packedSize = (PackedSize) obj;
                int i = pixelDensity.roundToPx(PackedSize.width(packedSize.packed));
                // Width goes into the high 32 bits, height into the low 32 bits.
                long packed = pixelDensity.roundToPx(PackedSize.height(packedSize.packed)) & 4294967295L | (long) i << 32;
                mutableValue.setValue(new PixelSize(packed));
                return Unit.INSTANCE;
        }
    }
}
