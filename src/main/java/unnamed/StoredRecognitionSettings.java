/*
 * Value that holds recognition settings, a flag for whether a stored config exists, and optional
 * key error text. Equality, hashing and toString cover all three fields, and keyError may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StoredRecognitionSettings {
    public final RecognitionSettings settings;
    public final boolean hasStoredConfig;
    public final String keyError;

    public StoredRecognitionSettings(RecognitionSettings settings, boolean hasStoredConfig, String keyError) {
        this.settings = settings;
        this.hasStoredConfig = hasStoredConfig;
        this.keyError = keyError;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoredRecognitionSettings)) return false;
        StoredRecognitionSettings storedRecognitionSettings = (StoredRecognitionSettings) other;
        // settings is dereferenced directly, so it must not be null, while keyError is compared in
        // a way that allows null.
        return this.settings.equals(storedRecognitionSettings.settings) && this.hasStoredConfig == storedRecognitionSettings.hasStoredConfig && Intrinsics.areEqual(this.keyError, storedRecognitionSettings.keyError);
    }

    @Override
    public final int hashCode() {
        // StringFormat.combine gets the settings hash already multiplied by 31, together with the
        // flag, and the hash of keyError is added to its result, or 0 when keyError is null.
        int hash = StringFormat.combine(this.settings.hashCode() * 31, 31, this.hasStoredConfig);
        String str = this.keyError;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StoredRecognitionSettings(settings=");
        sb.append(this.settings);
        sb.append(", hasStoredConfig=");
        sb.append(this.hasStoredConfig);
        sb.append(", keyError=");
        // The text is finished through StringFormat.appendValue with keyError and the closing
        // parenthesis.
        return StringFormat.appendValue(sb, this.keyError, ")");
    }
}
