/*
 * One shared JsonCodec built on Json.Default, the library's default settings.
 */
package unnamed;

import kotlinx.serialization.json.Json;

/** The Json configuration the stored preferences use. */
public final class JsonConfig {
    public static final JsonCodec JSON = new JsonCodec(Json.Default);

    private JsonConfig() {
    }
}
