package unnamed;

import kotlinx.serialization.KSerializer;

public interface ChildrenProvider extends KSerializer {
    /**
     * Children are KSerializer values, so a child may provide children of its own.
     */
    KSerializer[] getChildren();
}
