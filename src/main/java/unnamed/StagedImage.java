/*
 * Value that pairs a source id with a file, and it is compared, hashed and printed by both fields.
 */
package unnamed;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class StagedImage {
    public final File file;
    public final String sourceId;

    public StagedImage(String sourceId, File file) {
        // sourceId is checked for null, but file is taken as given, and equals and hashCode call
        // methods on it, so they need it to be non-null.
        this.sourceId = Objects.requireNonNull(sourceId);
        this.file = file;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof StagedImage)) return false;
        StagedImage that = (StagedImage) another;
        return Intrinsics.areEqual(this.sourceId, that.sourceId) && this.file.equals(that.file);
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the sourceId hash plus the file hash, which agrees with equals.
        return this.file.hashCode() + (this.sourceId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StagedImage(sourceId=" + this.sourceId + ", file=" + this.file + ')';
    }
}
