/*
 * One mutable list, shared by every holder of this hub.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners added through TaskDispatcher variant 18.
 */
public final class ListenerHub {
    public final List listeners = new ArrayList();
}
