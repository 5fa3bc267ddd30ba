/*
 * Holds one recognized note and its metadata as an immutable value with serialization support.
 * Deserialization goes through the constructor taking seenMask, which requires the first four
 * fields and fills defaults for the rest, while the plain constructor stores its arguments
 * unchanged. copy builds a new Note that can replace only the text, ink colour, edit flag, colour
 * origin and category, and a mask chooses which of those keep the old value. equals, hashCode and
 * toString cover all eighteen fields.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import java.util.List;
import kotlinx.datetime.Instant;

public final class Note {
    public static final NoteCompanion Companion = new NoteCompanion();
    /**
     * One slot per field in declaration order, eighteen in all; only tags, links,
     * paragraphPolygon, inkColorOrigin and zettelkastenCategory (indices 9, 10, 13, 16, 17) get a
     * lazily built serializer, and the rest are null.
     */
    public static final Lazy[] childSerializers;
    public final String id;
    public final Instant capturedAt;
    public final String imagePath;
    public final String text;
    public final String inkColorHex;
    public final String inkColorName;
    public final Float confidence;
    public final String modelNotes;
    public final boolean userEdited;
    public final List<String> tags;
    public final List<String> links;
    public final String sourceId;
    public final Integer paragraphIndex;
    public final List paragraphPolygon;
    public final String recognitionProvider;
    public final String recognitionModelVersion;
    public final InkColorOrigin inkColorOrigin;
    public final NoteCategory zettelkastenCategory;

    static {
        SerializerProvider tagsSerializer = new SerializerProvider((byte) 29);
        // PUBLICATION lets several threads run an initializer at once, and the first finished
        // value is kept for everyone.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, null,
                CoreUtils.lazy(mode, tagsSerializer), CoreUtils.lazy(mode, new NoteSerializerProvider((byte) 0)),
                null, null, CoreUtils.lazy(mode, new NoteSerializerProvider((byte) 1)), null, null,
                CoreUtils.lazy(mode, new NoteSerializerProvider((byte) 2)),
                CoreUtils.lazy(mode, new NoteSerializerProvider((byte) 3))};
    }

    // Deserialization constructor: each bit of seenMask marks a field that was present.
    public Note(int seenMask, String id, Instant capturedAt, String imagePath, String text, String inkColorHex, String inkColorName, Float confidence, String modelNotes, boolean userEdited, List tags, List links, String sourceId, Integer paragraphIndex, List paragraphPolygon, String recognitionProvider, String recognitionModelVersion, InkColorOrigin inkColorOrigin, NoteCategory zettelkastenCategory) {
        // the first four fields are required
        if (15 != (seenMask & 0xf)) {
            // Bits 0 to 3 stand for id, capturedAt, imagePath and text; if any of them is clear,
            // the missing-field exception is raised with the expected mask 15 and the note
            // serializer's descriptor.
            SerialUtils.throwMissingFieldException(seenMask, 15, NoteSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.capturedAt = capturedAt;
        this.imagePath = imagePath;
        this.text = text;
        // From here each bit matches the field's index in childSerializers, from 0x10 for index 4
        // up to 0x20000 for index 17. A clear bit means the field was absent, and the field gets
        // its default: null for nullable fields, false for userEdited, the shared empty list for
        // lists and NoteCategoryDefaults.DEFAULT for the category. With seenMask 0x20F, only the
        // required four fields and tags are taken from the arguments.
        if ((seenMask & 0x10) == 0) {
            this.inkColorHex = null;
        } else {
            this.inkColorHex = inkColorHex;
        }
        if ((seenMask & 0x20) == 0) {
            this.inkColorName = null;
        } else {
            this.inkColorName = inkColorName;
        }
        if ((seenMask & 0x40) == 0) {
            this.confidence = null;
        } else {
            this.confidence = confidence;
        }
        if ((seenMask & 0x80) == 0) {
            this.modelNotes = null;
        } else {
            this.modelNotes = modelNotes;
        }
        if ((seenMask & 0x100) == 0) {
            this.userEdited = false;
        } else {
            this.userEdited = userEdited;
        }
        int tagsBit = seenMask & 0x200;
        // One EmptyList instance serves as the default for tags, links and paragraphPolygon.
        EmptyList empty = EmptyList.INSTANCE;
        if (tagsBit == 0) {
            this.tags = empty;
        } else {
            this.tags = tags;
        }
        if ((seenMask & 0x400) == 0) {
            this.links = empty;
        } else {
            this.links = links;
        }
        if ((seenMask & 0x800) == 0) {
            this.sourceId = null;
        } else {
            this.sourceId = sourceId;
        }
        if ((seenMask & 0x1000) == 0) {
            this.paragraphIndex = null;
        } else {
            this.paragraphIndex = paragraphIndex;
        }
        if ((seenMask & 0x2000) == 0) {
            this.paragraphPolygon = empty;
        } else {
            this.paragraphPolygon = paragraphPolygon;
        }
        if ((seenMask & 0x4000) == 0) {
            this.recognitionProvider = null;
        } else {
            this.recognitionProvider = recognitionProvider;
        }
        if ((0x8000 & seenMask) == 0) {
            this.recognitionModelVersion = null;
        } else {
            this.recognitionModelVersion = recognitionModelVersion;
        }
        if ((0x10000 & seenMask) == 0) {
            this.inkColorOrigin = null;
        } else {
            this.inkColorOrigin = inkColorOrigin;
        }
        // Unlike the other optional references, the category defaults to a value rather than null.
        this.zettelkastenCategory = (seenMask & 0x20000) == 0 ? NoteCategoryDefaults.DEFAULT : zettelkastenCategory;
    }

    // Copies the note; a set bit in mask keeps the note's own value instead of the argument.
    public static Note copy(Note note, String text, String inkColorHex, String inkColorName, boolean userEdited, InkColorOrigin inkColorOrigin, NoteCategory zettelkastenCategory, int mask) {
        // The bit values match the field-index bits of seenMask: 8 is text, 16 inkColorHex, 32
        // inkColorName, 256 userEdited, 65536 inkColorOrigin and 131072 zettelkastenCategory. With
        // mask 0x30130, every one of these except text keeps the note's value, so only the text
        // changes.
        if ((mask & 8) != 0) {
            text = note.text;
        }
        if ((mask & 16) != 0) {
            inkColorHex = note.inkColorHex;
        }
        if ((mask & 32) != 0) {
            inkColorName = note.inkColorName;
        }
        if ((mask & 256) != 0) {
            userEdited = note.userEdited;
        }
        if ((mask & 65536) != 0) {
            inkColorOrigin = note.inkColorOrigin;
        }
        if ((mask & 131072) != 0) {
            zettelkastenCategory = note.zettelkastenCategory;
        }
        // All other fields, including the list references, are taken from the original note, so id
        // and capturedAt always carry over.
        return new Note(note.id, note.capturedAt, note.imagePath, text, inkColorHex, inkColorName, note.confidence, note.modelNotes, userEdited, note.tags, note.links, note.sourceId, note.paragraphIndex, note.paragraphPolygon, note.recognitionProvider, note.recognitionModelVersion, inkColorOrigin, zettelkastenCategory);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Note)) {
            return false;
        }
        Note note = (Note) other;
        // Fields are compared in declaration order with null-aware equality, except that
        // userEdited is compared by value and inkColorOrigin and zettelkastenCategory by
        // reference.
        if (!ValueUtils.areEqual(this.id, note.id) || !ValueUtils.areEqual(this.capturedAt, note.capturedAt) || !ValueUtils.areEqual(this.imagePath, note.imagePath) || !ValueUtils.areEqual(this.text, note.text) || !ValueUtils.areEqual(this.inkColorHex, note.inkColorHex) || !ValueUtils.areEqual(this.inkColorName, note.inkColorName) || !ValueUtils.areEqual(this.confidence, note.confidence) || !ValueUtils.areEqual(this.modelNotes, note.modelNotes) || this.userEdited != note.userEdited || !ValueUtils.areEqual(this.tags, note.tags) || !ValueUtils.areEqual(this.links, note.links) || !ValueUtils.areEqual(this.sourceId, note.sourceId) || !ValueUtils.areEqual(this.paragraphIndex, note.paragraphIndex) || !ValueUtils.areEqual(this.paragraphPolygon, note.paragraphPolygon) || !ValueUtils.areEqual(this.recognitionProvider, note.recognitionProvider) || !ValueUtils.areEqual(this.recognitionModelVersion, note.recognitionModelVersion) || this.inkColorOrigin != note.inkColorOrigin || this.zettelkastenCategory != note.zettelkastenCategory) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals, multiplying by 31 between steps.
        // Nullable fields add 0 when null, but id, capturedAt, tags, links, paragraphPolygon and
        // zettelkastenCategory are dereferenced directly and must be non-null.
        int result = (this.capturedAt.hashCode() + this.id.hashCode() * 31) * 31;
        result = HashUtils.hashString(this.imagePath, result, 31);
        result = HashUtils.hashString(this.text, result, 31);
        result = (result + (this.inkColorHex == null ? 0 : this.inkColorHex.hashCode())) * 31;
        result = (result + (this.inkColorName == null ? 0 : this.inkColorName.hashCode())) * 31;
        result = (result + (this.confidence == null ? 0 : this.confidence.hashCode())) * 31;
        result = HashUtils.hashBoolean((result + (this.modelNotes == null ? 0 : this.modelNotes.hashCode())) * 31, 31, this.userEdited);
        result = (this.tags.hashCode() + result) * 31;
        result = (this.links.hashCode() + result) * 31;
        result = (result + (this.sourceId == null ? 0 : this.sourceId.hashCode())) * 31;
        result = (result + (this.paragraphIndex == null ? 0 : this.paragraphIndex.hashCode())) * 31;
        result = (this.paragraphPolygon.hashCode() + result) * 31;
        result = (result + (this.recognitionProvider == null ? 0 : this.recognitionProvider.hashCode())) * 31;
        result = (result + (this.recognitionModelVersion == null ? 0 : this.recognitionModelVersion.hashCode())) * 31;
        result = (result + (this.inkColorOrigin != null ? this.inkColorOrigin.hashCode() : 0)) * 31;
        return this.zettelkastenCategory.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order as name=value pairs.
        return "Note(id=" + this.id + ", capturedAt=" + this.capturedAt + ", imagePath=" + this.imagePath + ", text=" + this.text + ", inkColorHex=" + this.inkColorHex + ", inkColorName=" + this.inkColorName + ", confidence=" + this.confidence + ", modelNotes=" + this.modelNotes + ", userEdited=" + this.userEdited + ", tags=" + this.tags + ", links=" + this.links + ", sourceId=" + this.sourceId + ", paragraphIndex=" + this.paragraphIndex + ", paragraphPolygon=" + this.paragraphPolygon + ", recognitionProvider=" + this.recognitionProvider + ", recognitionModelVersion=" + this.recognitionModelVersion + ", inkColorOrigin=" + this.inkColorOrigin + ", zettelkastenCategory=" + this.zettelkastenCategory + ")";
    }

    /**
     * Stores every argument as given, with no required-field check and no defaults, so hashCode's
     * non-null rule for lists and the category falls on the caller.
     */
    public Note(String id, Instant capturedAt, String imagePath, String text, String inkColorHex, String inkColorName, Float confidence, String modelNotes, boolean userEdited, List tags, List links, String sourceId, Integer paragraphIndex, List paragraphPolygon, String recognitionProvider, String recognitionModelVersion, InkColorOrigin inkColorOrigin, NoteCategory zettelkastenCategory) {
        this.id = id;
        this.capturedAt = capturedAt;
        this.imagePath = imagePath;
        this.text = text;
        this.inkColorHex = inkColorHex;
        this.inkColorName = inkColorName;
        this.confidence = confidence;
        this.modelNotes = modelNotes;
        this.userEdited = userEdited;
        this.tags = tags;
        this.links = links;
        this.sourceId = sourceId;
        this.paragraphIndex = paragraphIndex;
        this.paragraphPolygon = paragraphPolygon;
        this.recognitionProvider = recognitionProvider;
        this.recognitionModelVersion = recognitionModelVersion;
        this.inkColorOrigin = inkColorOrigin;
        this.zettelkastenCategory = zettelkastenCategory;
    }
}
