/*
 * Builds, on invoke, one of four serializers picked by the kind byte fixed at construction. Kinds
 * 0 and 1 give built-in string and float list serializers. Kinds 2 and above give an
 * EnumSerializer over the InkColorOrigin or NoteCategory values under their serial names. Every
 * invoke call builds a new instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * Builds a child serializer of Note on first use: 0 the links list, 1 the paragraph polygon
 * (a flat list of x, y floats), 2 the ink colour origin, 3 the Zettelkasten category.
 */
public final class NoteSerializerProvider implements Function0 {
    public final byte kind;

    public NoteSerializerProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            case 1:
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
            case 2:
                return new EnumSerializer("unnamed.InkColorOrigin", InkColorOrigin.values());
            // Every kind other than 0, 1 and 2 lands here and yields the NoteCategory serializer.
            default:
                return new EnumSerializer("unnamed.NoteCategory", NoteCategory.values());
        }
    }
}
