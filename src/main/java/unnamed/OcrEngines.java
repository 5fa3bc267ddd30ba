/*
 * Lists this build's engines, only OcrEngine.LOCAL, and finds one by id with a linear scan. find
 * ignores source and returns null for an unknown or null id.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The recognition engines of this build.
 */
public final class OcrEngines {
    public static final List all = Collections.singletonList(OcrEngine.LOCAL);

    /**
     * The engine with the configured id, or null. Every engine here serves every source.
     */
    public static OcrEngine find(String source, String engineId) {
        for (Object engine : all) {
            if (((OcrEngine) engine).getId().equals(engineId)) {
                return (OcrEngine) engine;
            }
        }
        return null;
    }
}
