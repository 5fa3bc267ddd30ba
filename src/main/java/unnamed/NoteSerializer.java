/*
 * Reads and writes Note with kotlinx.serialization over one eighteen-element descriptor, which the
 * static block builds once. deserialize gathers each decoded element into a slot array by index
 * and records every index it saw as a bit in an int. It then passes the slots and that mask to
 * Note's mask-taking constructor. serialize always writes the four required elements. It writes
 * each optional one only when the format asks for defaults or the value differs from its default.
 * Both directions share the STRING, FLOAT and INT serializers and the child serializers Note
 * exposes by index.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import kotlinx.datetime.serializers.InstantIso8601Serializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;

/**
 * Note's serializer: the eighteen fields in order; id, capturedAt, imagePath and text are required,
 * the rest are written only when they differ from the defaults Note's deserializing constructor
 * fills in, and read back through that constructor with the mask of the fields seen.
 */
public final class NoteSerializer implements KSerializer<Note> {
    public static final NoteSerializer INSTANCE = new NoteSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * These are built once and reused for every nullable string, float and int element; the
     * nullable decode and encode calls deal with the null marker, so plain serializers are enough.
     */
    private static final KSerializer STRING = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
    private static final KSerializer FLOAT = BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE);
    private static final KSerializer INT = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);

    static {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("unnamed.Note", null, 18);
        String[] names = {"id", "capturedAt", "imagePath", "text", "inkColorHex", "inkColorName", "confidence",
                "modelNotes", "userEdited", "tags", "links", "sourceId", "paragraphIndex", "paragraphPolygon",
                "recognitionProvider", "recognitionModelVersion", "inkColorOrigin", "zettelkastenCategory"};
        for (int i = 0; i < names.length; i++) {
            // The second argument marks the element optional: indices 0 to 3 (id, capturedAt,
            // imagePath, text) are required, and 4 to 17 may be absent from the input.
            d.addElement(names[i], i >= 4);
        }
        descriptor = d;
    }

    private NoteSerializer() {
    }

    /**
     * Looks up the serializer for element index through Note.childSerializers; only the list and
     * enum elements 9, 10, 13, 16 and 17 use it.
     */
    private static KSerializer child(int index) {
        return (KSerializer) Note.childSerializers[index].getValue();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Note deserialize(Decoder decoder) {
        Object[] v = new Object[18];
        // userEdited is kept as a primitive outside the slots, so an absent element reaches the
        // constructor as false rather than null.
        boolean userEdited = false;
        int seen = 0;
        CompositeDecoder in = decoder.beginStructure(descriptor);
        while (true) {
            int i = in.decodeElementIndex(descriptor);
            if (i == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (i) {
                case 0:
                case 2:
                case 3:
                    v[i] = in.decodeStringElement(descriptor, i);
                    break;
                case 1:
                    // The current slot is passed as the previous value, so a repeated index is
                    // decoded against what the earlier occurrence left there.
                    v[i] = in.decodeSerializableElement(descriptor, i, InstantIso8601Serializer.INSTANCE, v[i]);
                    break;
                case 4:
                case 5:
                case 7:
                case 11:
                case 14:
                case 15:
                    v[i] = in.decodeNullableSerializableElement(descriptor, i, STRING, v[i]);
                    break;
                case 6:
                    v[i] = in.decodeNullableSerializableElement(descriptor, i, FLOAT, v[i]);
                    break;
                case 8:
                    userEdited = in.decodeBooleanElement(descriptor, i);
                    break;
                case 12:
                    v[i] = in.decodeNullableSerializableElement(descriptor, i, INT, v[i]);
                    break;
                case 16:
                    v[i] = in.decodeNullableSerializableElement(descriptor, i, child(i), v[i]);
                    break;
                case 9:
                case 10:
                case 13:
                case 17:
                    v[i] = in.decodeSerializableElement(descriptor, i, child(i), v[i]);
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(i);
            }
            // Bit i records that element i was present. For example, input holding only id,
            // capturedAt, imagePath, text and tags sets bits 0 to 3 and 9, giving 527.
            seen |= 1 << i;
        }
        in.endStructure(descriptor);
        // Slots are cast to their element types in constructor order; slot 8 is never filled,
        // because the local flag carries userEdited.
        return new Note(seen, (String) v[0], (kotlinx.datetime.Instant) v[1], (String) v[2], (String) v[3], (String) v[4],
                (String) v[5], (Float) v[6], (String) v[7], userEdited, (List) v[9], (List) v[10], (String) v[11],
                (Integer) v[12], (List) v[13], (String) v[14], (String) v[15], (InkColorOrigin) v[16], (NoteCategory) v[17]);
    }

    @Override
    public void serialize(Encoder encoder, Note note) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, note.id);
        out.encodeSerializableElement(descriptor, 1, InstantIso8601Serializer.INSTANCE, note.capturedAt);
        out.encodeStringElement(descriptor, 2, note.imagePath);
        out.encodeStringElement(descriptor, 3, note.text);
        // Elements 4 to 7 share one rule, so loop index i maps to element 4 + i; both arrays must
        // keep the descriptor's order.
        Object[] optional = {note.inkColorHex, note.inkColorName, note.confidence, note.modelNotes};
        KSerializer[] optionalSerializers = {STRING, STRING, FLOAT, STRING};
        for (int i = 0; i < optional.length; i++) {
            // An element in this group is skipped only when the format does not ask for defaults
            // and the value is null. For example, a note with confidence 0.9 and no ink colour or
            // model notes writes element 6 alone from the group.
            if (out.shouldEncodeElementDefault(descriptor, 4 + i) || optional[i] != null) {
                out.encodeNullableSerializableElement(descriptor, 4 + i, optionalSerializers[i], optional[i]);
            }
        }
        // userEdited is written only when true, unless defaults are asked for, which matches the
        // false that deserialize assumes when the element is absent.
        if (out.shouldEncodeElementDefault(descriptor, 8) || note.userEdited) {
            out.encodeBooleanElement(descriptor, 8, note.userEdited);
        }
        encodeList(out, 9, note.tags);
        encodeList(out, 10, note.links);
        if (out.shouldEncodeElementDefault(descriptor, 11) || note.sourceId != null) {
            out.encodeNullableSerializableElement(descriptor, 11, STRING, note.sourceId);
        }
        if (out.shouldEncodeElementDefault(descriptor, 12) || note.paragraphIndex != null) {
            out.encodeNullableSerializableElement(descriptor, 12, INT, note.paragraphIndex);
        }
        encodeList(out, 13, note.paragraphPolygon);
        if (out.shouldEncodeElementDefault(descriptor, 14) || note.recognitionProvider != null) {
            out.encodeNullableSerializableElement(descriptor, 14, STRING, note.recognitionProvider);
        }
        if (out.shouldEncodeElementDefault(descriptor, 15) || note.recognitionModelVersion != null) {
            out.encodeNullableSerializableElement(descriptor, 15, STRING, note.recognitionModelVersion);
        }
        if (out.shouldEncodeElementDefault(descriptor, 16) || note.inkColorOrigin != null) {
            out.encodeNullableSerializableElement(descriptor, 16, child(16), note.inkColorOrigin);
        }
        // The category's default is NoteCategoryDefaults.DEFAULT rather than null, and it goes
        // through the non-nullable encode call.
        if (out.shouldEncodeElementDefault(descriptor, 17) || note.zettelkastenCategory != NoteCategoryDefaults.DEFAULT) {
            out.encodeSerializableElement(descriptor, 17, child(17), note.zettelkastenCategory);
        }
        out.endStructure(descriptor);
    }

    private static void encodeList(CompositeEncoder out, int index, List list) {
        // A list counts as default when it equals an empty list, which List.equals makes true for
        // any empty list; so an empty tags, links or polygon list is left out.
        if (out.shouldEncodeElementDefault(descriptor, index) || !list.equals(Collections.emptyList())) {
            out.encodeSerializableElement(descriptor, index, child(index), list);
        }
    }
}
