/*
 * Adapts ListSerializer to a plain KSerializer so Java can pass it wherever a list of elements is
 * encoded or decoded.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** kotlinx.serialization's list serializer of an element serializer. */
public final class ListCodec implements KSerializer {
    private final KSerializer delegate;

    public ListCodec(KSerializer elementSerializer) {
        // Built once per codec; descriptor, serialize and deserialize all forward to it, so the
        // wire form is the library's list form, an array in JSON.
        this.delegate = BuiltinSerializersKt.ListSerializer(elementSerializer);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return delegate.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        delegate.serialize(encoder, value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return delegate.deserialize(decoder);
    }
}
