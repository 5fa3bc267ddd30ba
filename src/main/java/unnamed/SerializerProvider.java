package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Builds a child serializer of Note on first use; kind 29 is the tags list.
 */
public final class SerializerProvider implements Function0 {
    public final byte kind;

    public SerializerProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
    }
}
