package unnamed;

public interface ChildrenProvider extends o81 {
    /**
     * Children are o81 values, so a child may provide children of its own.
     */
    o81[] getChildren();
}
