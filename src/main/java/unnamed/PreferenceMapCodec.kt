package unnamed

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** A string map stored in one String preference as a JSON object. */
object PreferenceMapCodec {
    /** The stored map; empty when nothing is stored. */
    fun decode(text: String?): Map<String, String> =
        if (text == null) emptyMap() else Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), text)
}
