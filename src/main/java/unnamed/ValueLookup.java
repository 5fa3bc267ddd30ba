/*
 * Holds a raw map, stored as given without copying, in a public final field for later lookups.
 */
package unnamed;

import java.util.Map;

/**
 * A map whose get is handed out as a function (TaskDispatcher variant 13).
 */
public final class ValueLookup {
    public final Map values;

    public ValueLookup(Map values) {
        this.values = values;
    }
}
