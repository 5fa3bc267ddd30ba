// Stand-in for kotlinx.collections.immutable.ExtensionsKt: the shared empty persistent list.
package unnamed;

import java.util.Collections;

public final class ExtensionsKt {
    public static final PersistentList EMPTY = new PersistentList(Collections.emptyList());
}
