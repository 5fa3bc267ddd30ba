/*
 * Serializes a single character through kotlinx.serialization, using a primitive descriptor named
 * "kotlin.Char" of kind CHAR and the decoder's and encoder's char methods; INSTANCE is one shared
 * stateless instance.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.KSerializer;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeChar();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value is cast to Character, so any other type fails with a ClassCastException before
        // the encoder is reached.
        encoder.encodeChar((Character) value);
    }
}
