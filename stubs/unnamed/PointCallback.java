// Stand-in for compose-foundation's context-menu data of a pointer node: the node and the point it was asked at.
package unnamed;

public final class PointCallback implements MappingScope {
    public final PointerNode node;
    public final long point;

    public PointCallback(PointerNode node, long point) {
        this.node = node;
        this.point = point;
    }
}
