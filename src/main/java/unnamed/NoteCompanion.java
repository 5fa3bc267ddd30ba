/*
 * Every call returns the one NoteSerializer instance.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * Note's companion: hands out Note's serializer.
 */
public final class NoteCompanion {
    public final KSerializer<Note> serializer() {
        return NoteSerializer.INSTANCE;
    }
}
