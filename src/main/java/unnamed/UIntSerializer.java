/*
 * Serializes BoxedUInt as an inline kotlin.UInt wrapper around an Int: serialize writes the data
 * field through encodeInline(DESCRIPTOR).encodeInt, and deserialize reads it back the same way
 * into a new BoxedUInt.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.IntSerializer;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptor DESCRIPTOR = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UInt", IntSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        int value = decoder.decodeInline(DESCRIPTOR).decodeInt();
        return new BoxedUInt(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object o) {
        // A value that is not a BoxedUInt throws ClassCastException here before anything is
        // encoded.
        int value = ((BoxedUInt) o).data;
        encoder.encodeInline(DESCRIPTOR).encodeInt(value);
    }
}
